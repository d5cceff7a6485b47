// Stand-in for uCrop's FileUtils: the directory where processed media are written.
package com.yalantis.ucrop.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static String getExternalStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
