// Stand-in for the app's backend: voice actors and paid voice calls (J7, J8).
package com.elderix.standin;

class CallApi implements Api {

    private final StandinServer server;

    CallApi(StandinServer server) {
        this.server = server;
    }
}
