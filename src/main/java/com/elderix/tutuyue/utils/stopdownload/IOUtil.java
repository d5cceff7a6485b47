/*
 * Closes each non-null Closeable in turn, printing any IOException and going on, so one failed
 * close does not stop the rest; a null array does nothing.
 */
package com.elderix.tutuyue.utils.stopdownload;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
