/*
 * Keeps one RxLifecycleObserver per Lifecycle in a static map. The activity and fragment overloads
 * only fetch the Lifecycle and delegate. The first lookup for a Lifecycle creates the observer,
 * and later lookups return the same instance. An entry stays, and keeps its Lifecycle reachable,
 * until removeLifecycleObserver is called for it.
 */
package com.elderix.tutuyue.utils.rx;

import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public class RxLifecycleCompositor {

    /**
     * Static, so entries outlive the screens they belong to unless they are removed.
     */
    private static ArrayMap<Lifecycle,RxLifecycleObserver> observers = new ArrayMap<>();

    private RxLifecycleCompositor() {
    }

    public static RxLifecycleObserver getLifecycleObserver(AppCompatActivity activity) {
        Lifecycle lifecycle = activity.getLifecycle();
        return getLifecycleObserver(lifecycle);
    }

    public static RxLifecycleObserver getLifecycleObserver(Fragment fragment) {
        Lifecycle lifecycle = fragment.getLifecycle();
        return getLifecycleObserver(lifecycle);
    }

    /**
     * Lookup then insert: the same Lifecycle always yields the same observer until it is removed,
     * after which a new one is built.
     */
    public static RxLifecycleObserver getLifecycleObserver(Lifecycle lifecycle){

        RxLifecycleObserver observer = observers.get(lifecycle);
        if (observer == null) {
            observer = new RxLifecycleObserver(lifecycle);
            observers.put(lifecycle,observer);
        }

        return observer;
    }


    public static void removeLifecycleObserver(AppCompatActivity activity){
        Lifecycle lifecycle = activity.getLifecycle();
        removeLifecycleObserver(lifecycle);
    }

    public static void removeLifecycleObserver(Fragment fragment){
        Lifecycle lifecycle = fragment.getLifecycle();
        removeLifecycleObserver(lifecycle);
    }

    /**
     * Removing an unknown Lifecycle does nothing.
     */
    public static void removeLifecycleObserver(Lifecycle lifecycle){
        RxLifecycleObserver observer = observers.get(lifecycle);
        if (observer != null) {
            observers.remove(lifecycle);
        }
    }
}
