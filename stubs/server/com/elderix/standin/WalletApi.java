// Stand-in for the app's backend: my profile, wallet, VIP and shop, tasks and invites (J22-J26).
package com.elderix.standin;

class WalletApi implements Api {

    private final StandinServer server;

    WalletApi(StandinServer server) {
        this.server = server;
    }
}
