package com.dalvorix.applauncher.otto;

import com.squareup.otto.Bus;

/**
 * Holds the one Bus that the whole app posts on and subscribes to.
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
