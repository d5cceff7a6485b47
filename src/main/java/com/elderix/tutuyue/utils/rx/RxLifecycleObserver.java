/*
 * Ties a CompositeDisposable to a Lifecycle. The constructor registers the observer, so creating
 * one is enough to start. On ON_DESTROY it disposes every held subscription, unregisters itself
 * and asks RxLifecycleCompositor to forget this lifecycle.
 */
package com.elderix.tutuyue.utils.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of one screen and disposes them when it is destroyed.
 */
public class RxLifecycleObserver implements LifecycleObserver {

    private final Lifecycle lifecycle;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RxLifecycleObserver(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        disposables.remove(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // clear disposes every held subscription but leaves the container usable.
        disposables.clear();
        lifecycle.removeObserver(this);
        RxLifecycleCompositor.removeLifecycleObserver(lifecycle);
    }
}
