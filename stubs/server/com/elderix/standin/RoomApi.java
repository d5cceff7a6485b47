// Stand-in for the app's backend: voice rooms: lists, entering, seats, chat, hosting and rankings (J14, J15, J18).
package com.elderix.standin;

class RoomApi implements Api {

    private final StandinServer server;

    RoomApi(StandinServer server) {
        this.server = server;
    }
}
