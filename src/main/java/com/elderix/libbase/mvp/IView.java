/*
 * Contract a screen gives its presenter: switch between loading, empty, retry and content states,
 * and bind rx streams to the screen's lifecycle.
 */
package com.elderix.libbase.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IView {
    void showLoading();

    void showEmpty();

    void showRetry();

    void showContent();

    <T> LifecycleTransformer<T> bindUntilDestroy();

    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event);
}
