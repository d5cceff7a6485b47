/*
 * Adapts an AndroidX LifecycleOwner to RxLifecycle: each lifecycle event is pushed into a
 * BehaviorSubject, and transformers built on that subject end a stream at a given or corresponding
 * event. The observer is registered in the private constructor and removed on ON_DESTROY.
 */
package com.elderix.libbase.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.OutsideLifecycleException;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Turns a LifecycleOwner's events into an rx LifecycleProvider.
 */
public final class AndroidLifecycle implements LifecycleProvider<Lifecycle.Event>, LifecycleEventObserver {

    /**
     * Maps the latest event to the one that ends a bindToLifecycle stream: after ON_RESUME it ends
     * at ON_PAUSE, after ON_START or ON_PAUSE at ON_STOP, after ON_CREATE or ON_STOP at
     * ON_DESTROY; after ON_DESTROY binding throws OutsideLifecycleException.
     */
    private static final Function<Lifecycle.Event, Lifecycle.Event> CORRESPONDING_EVENTS = event -> {
        switch (event) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_STOP:
                return Lifecycle.Event.ON_DESTROY;
            default:
                throw new OutsideLifecycleException("Cannot bind to lifecycle when outside of it.");
        }
    };

    /**
     * Replays the latest event to new subscribers, which lets the transformers see where the
     * lifecycle currently is.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    private AndroidLifecycle(LifecycleOwner owner) {
        // The lifecycle dispatches the events up to its current state to a new observer, so the
        // subject catches up at once.
        owner.getLifecycle().addObserver(this);
    }

    public static LifecycleProvider<Lifecycle.Event> createLifecycleProvider(LifecycleOwner owner) {
        return new AndroidLifecycle(owner);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        lifecycleSubject.onNext(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Nothing is emitted after destroy, so the observer unregisters itself.
            source.getLifecycle().removeObserver(this);
        }
    }

    @NonNull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        // hide keeps callers from casting back to the subject and emitting events.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, CORRESPONDING_EVENTS);
    }
}
