/*
 * Registry mapping each Lifecycle to one RxLifecycleObserver, created on first request; the
 * observer removes its own entry on destroy.
 */
package com.elderix.libbase.rx;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one RxLifecycleObserver per Lifecycle; the entry goes when that lifecycle is destroyed.
 */
public class RxLifecycleCompositor {

    private static final Map<Lifecycle, RxLifecycleObserver> observers = new HashMap<>();

    private RxLifecycleCompositor() {
    }

    /**
     * Synchronized on the class, so concurrent first calls for one lifecycle share one observer,
     * which registers itself with the lifecycle in its constructor.
     */
    public static synchronized RxLifecycleObserver getLifecycleObserver(Lifecycle lifecycle) {
        RxLifecycleObserver observer = observers.get(lifecycle);
        if (observer == null) {
            observer = new RxLifecycleObserver(lifecycle);
            observers.put(lifecycle, observer);
        }
        return observer;
    }

    static synchronized void removeLifecycleObserver(Lifecycle lifecycle) {
        // Called by the observer on ON_DESTROY, so a later request gets a fresh observer.
        observers.remove(lifecycle);
    }
}
