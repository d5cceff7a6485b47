// Stand-in for the app's backend: the home lists, search, posts and visitors (J6, J10, J11, J28).
package com.elderix.standin;

class FeedApi implements Api {

    private final StandinServer server;

    FeedApi(StandinServer server) {
        this.server = server;
    }
}
