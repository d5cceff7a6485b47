/*
 * Serves as the video cache's file name generator and turns a clip url into a cache file name that
 * stays the same for every request of the same resource.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;
import com.elderix.tutuyue.utils.CommonUtils;

/**
 * Names a cached clip by the MD5 of its url without the query, keeping the extension.
 */
public class PlayerFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        // For an opaque uri getPath is null, and the whole url is used as the path.
        String path = uri.getPath() == null ? url : uri.getPath();
        // The query is not hashed, so urls that differ only in their query map to the same name.
        String name = CommonUtils.md5(uri.getHost() + path);
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // The dot must follow the last slash and not be the last character: "/a/clip.mp3" gives
        // hash.mp3, "/v1.2/clip" gives just the hash, and an extension longer than four
        // characters, such as "jpeg2", is dropped.
        if (dot > slash && dot < path.length() - 1) {
            String extension = path.substring(dot + 1);
            if (!TextUtils.isEmpty(extension) && extension.length() <= 4) {
                return name + "." + extension;
            }
        }
        return name;
    }
}
