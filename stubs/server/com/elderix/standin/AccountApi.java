// Stand-in for the app's backend: register, log in and out, third-party login, password reset and settings (J2-J5, J27).
package com.elderix.standin;

class AccountApi implements Api {

    private final StandinServer server;

    AccountApi(StandinServer server) {
        this.server = server;
    }
}
