/*
 * Wraps each app listener in a utilcode listener and keeps the pair in a static map, so the same
 * wrapper can be unregistered later. Network types are translated from utilcode's enum to the
 * local one by name.
 */
package com.elderix.tutuyue.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Network state changes for the screens, handed on from utilcode's NetworkUtils.
 */
public class NetworkUtils {

    /**
     * These constant names must match utilcode's NetworkType names, because valueOf maps by name
     * and throws IllegalArgumentException for any name missing here.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Map<OnNetworkStatusChangedListener,
            com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener> LISTENERS = new HashMap<>();

    public static void registerNetworkStatusChangedListener(final OnNetworkStatusChangedListener listener) {
        // Null and already registered listeners are ignored, so one listener never gets duplicate
        // callbacks.
        if (listener == null || LISTENERS.containsKey(listener)) {
            return;
        }
        com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener bridge =
                new com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener() {
                    @Override
                    public void onDisconnected() {
                        listener.onDisconnected();
                    }

                    @Override
                    public void onConnected(com.blankj.utilcode.util.NetworkUtils.NetworkType networkType) {
                        listener.onConnected(NetworkType.valueOf(networkType.name()));
                    }
                };
        LISTENERS.put(listener, bridge);
        com.blankj.utilcode.util.NetworkUtils.registerNetworkStatusChangedListener(bridge);
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        // An unknown or null listener gives a null bridge, and nothing happens.
        com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener bridge = LISTENERS.remove(listener);
        if (bridge != null) {
            com.blankj.utilcode.util.NetworkUtils.unregisterNetworkStatusChangedListener(bridge);
        }
    }
}
