// Stand-in for SVGAPlayer's parser: decodes nothing; a non-empty source completes with a video entity.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(String assetsName, ParseCompletion callback) {
        try (InputStream inputStream = context.getAssets().open(assetsName)) {
            deliver(hasContent(inputStream) ? new SVGAVideoEntity(assetsName) : null, callback);
        } catch (IOException e) {
            deliver(null, callback);
        }
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        SVGAVideoEntity entity = null;
        try {
            if (inputStream != null && hasContent(inputStream)) {
                entity = new SVGAVideoEntity(cacheKey);
            }
        } catch (IOException ignored) {
        } finally {
            if (closeInputStream && inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        deliver(entity, callback);
    }

    /**
     * Reads a single byte, so any non-empty source counts as a valid animation; SVGAPlayer decodes
     * the data and reports an error for malformed files.
     */
    private static boolean hasContent(InputStream inputStream) throws IOException {
        return inputStream.read() != -1;
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }
}
