/*
 * Allow filter that returns true for every package, so it never drops one.
 */
package com.dalvorix.applauncher.appinfo.filters;

public class WhiteListFilter {
    public boolean isAllowed(String packageName) {
        return true;
    }
}
