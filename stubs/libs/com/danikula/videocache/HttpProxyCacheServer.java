// Stands in for the AndroidVideoCache library: hands the player the cached copy of a clip once it has been fetched.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * getProxyUrl answers with a file:// URL of the cached copy when there is one; otherwise it answers
 * with the original URL and fetches the clip into the cache folder in the background, so the next
 * play comes from the cache. The folder is kept under the maximum size, oldest files going first.
 */
public class HttpProxyCacheServer {

    private static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;
    private final Set<String> fetching = Collections.synchronizedSet(new HashSet<>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "video-cache");
        thread.setDaemon(true);
        return thread;
    });

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
        maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        if (cached.isFile() && cached.length() > 0) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (fetching.add(url)) {
            executor.execute(() -> {
                try {
                    fetch(url, cached);
                    trim();
                } finally {
                    fetching.remove(url);
                }
            });
        }
        // On a miss, the library would answer with a URL on its local proxy server that streams
        // the clip while saving it. This stub has no server, so the first play streams directly
        // and only later plays use the file.
        return url;
    }

    private void fetch(String url, File target) {
        if (!cacheRoot.isDirectory() && !cacheRoot.mkdirs()) {
            return;
        }
        File partial = new File(target.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!partial.renameTo(target)) {
                partial.delete();
            }
        } catch (IOException e) {
            partial.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (total <= maxCacheSize) {
                break;
            }
            if (file.getName().endsWith(".download")) {
                continue;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    public static final class Builder {

        private final File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private long maxCacheSize = DEFAULT_MAX_SIZE;

        public Builder(Context context) {
            cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
