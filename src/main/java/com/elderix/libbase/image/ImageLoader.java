/*
 * Starts Glide loads into ImageViews with optional placeholder and error drawables, a fixed pixel
 * size or a circle crop, all through one private load method. The model is typed Object so Glide
 * can take a url string, file, uri or resource id. A null context or view, or a destroyed
 * activity, makes the call do nothing.
 */
package com.elderix.libbase.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images (url, file, uri or resource id) into ImageViews with Glide.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void displayImg(Context context, Object url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions());
    }

    public static void displayImg(Context context, Object url, ImageView imageView, int placeholder, int error) {
        // placeholder shows while loading and error when the load fails; both are drawable
        // resource ids.
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(error));
    }

    public static void displayImg(Context context, Object url, ImageView imageView, int placeholder, int error, int width, int height) {
        // override asks Glide to decode at width x height pixels instead of the view's size.
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(error).override(width, height));
    }

    public static void displayCircleImg(Context context, Object url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void displayCircleImg(Context context, Object url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, RequestOptions.circleCropTransform().placeholder(placeholder).error(error));
    }

    private static void load(Context context, Object url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Glide.with ties the load to the activity's lifecycle when given one, pausing and
        // clearing it with the screen.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(options).into(imageView);
    }
}
