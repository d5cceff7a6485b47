// Stands in for the SiliCompressor video compressor: with no transcoder here, the "compressed" file is a copy of the input.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Writes the video into destinationDir and returns the written file's path. The input may be a
     * file path or a content:// or file:// URI.
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        if (videoFilePath == null || videoFilePath.isEmpty()) {
            throw new URISyntaxException(String.valueOf(videoFilePath), "no video given");
        }
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new URISyntaxException(destinationDir, "cannot create the destination folder");
        }
        String name = Uri.parse(videoFilePath).getLastPathSegment();
        // Keeps the source's extension, where the library writes its transcoded output as MP4.
        String extension = ".mp4";
        if (name != null && name.lastIndexOf('.') > 0) {
            extension = name.substring(name.lastIndexOf('.'));
        }
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + extension);
        // The bytes are copied unchanged, so the result is as large as the input, unlike the
        // library, which re-encodes the video to a smaller size and bitrate.
        try (InputStream in = open(videoFilePath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (IOException e) {
            out.delete();
            throw new URISyntaxException(videoFilePath, "cannot read the video: " + e.getMessage());
        }
        return out.getAbsolutePath();
    }

    private InputStream open(String path) throws IOException {
        if (path.startsWith("content://") || path.startsWith("file://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("no stream for " + path);
            }
            return in;
        }
        return new FileInputStream(path);
    }
}
