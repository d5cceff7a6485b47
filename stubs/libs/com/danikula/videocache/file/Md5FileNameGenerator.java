// Stands in for the AndroidVideoCache library: default name of a cached clip, the MD5 of its URL plus its extension.
package com.danikula.videocache.file;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            name = Integer.toHexString(url.hashCode());
        }
        String last = Uri.parse(url).getLastPathSegment();
        if (last != null) {
            int dot = last.lastIndexOf('.');
            if (dot > 0 && last.length() - dot <= 5) {
                name += last.substring(dot);
            }
        }
        return name;
    }
}
