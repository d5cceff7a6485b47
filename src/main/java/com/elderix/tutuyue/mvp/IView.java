/*
 * Contract for views that show or hide a loading indicator, optionally with text.
 */
package com.elderix.tutuyue.mvp;

public interface IView {
    void showLoading();

    void hideLoading();

    void showLoading(String message);
}
