// Stand-in for the app's backend: other users' profiles, companion orders and providers (J9, J12, J13).
package com.elderix.standin;

class ProfileOrderApi implements Api {

    private final StandinServer server;

    ProfileOrderApi(StandinServer server) {
        this.server = server;
    }
}
