// Stand-in for the app's backend: one area of its api (HTTP paths and socket codes). Each area is a
// class of its own, listed in StandinServer.apis.
package com.elderix.standin;

import com.google.gson.JsonObject;

import java.util.Map;

interface Api {

    /** The answer to an HTTP path (lower case), or null when this area doesn't serve it. */
    default JsonObject http(String path, Map<String, String> p, State.Account me) {
        return null;
    }

    /** Handles a socket frame on the main or a room socket; false when this area doesn't serve the code. */
    default boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        return false;
    }
}
