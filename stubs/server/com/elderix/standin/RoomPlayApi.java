// Stand-in for the app's backend: gifts, room games and the lobby chat (J16, J17, J19).
package com.elderix.standin;

class RoomPlayApi implements Api {

    private final StandinServer server;

    RoomPlayApi(StandinServer server) {
        this.server = server;
    }
}
