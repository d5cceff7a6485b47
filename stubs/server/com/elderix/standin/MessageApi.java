// Stand-in for the app's backend: private messages, notices, background pushes, web pages and test screens (J20, J21, J29-J31).
package com.elderix.standin;

class MessageApi implements Api {

    private final StandinServer server;

    MessageApi(StandinServer server) {
        this.server = server;
    }
}
