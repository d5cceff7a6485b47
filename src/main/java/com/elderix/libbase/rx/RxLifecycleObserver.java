/*
 * Collects disposables for one lifecycle and clears them on ON_DESTROY, then unregisters itself
 * and leaves the compositor's map. The constructor is package-private and registers the observer,
 * and RxLifecycleCompositor creates the instances.
 */
package com.elderix.libbase.rx;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the disposables bound to one lifecycle and disposes them all when it is destroyed.
 */
public class RxLifecycleObserver implements LifecycleEventObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();

    RxLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the disposable it removes.
        disposables.remove(disposable);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // clear disposes everything but leaves the container usable.
            disposables.clear();
            source.getLifecycle().removeObserver(this);
            // Drops the map entry so the static map no longer holds the destroyed lifecycle.
            RxLifecycleCompositor.removeLifecycleObserver(source.getLifecycle());
        }
    }
}
