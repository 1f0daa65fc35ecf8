/*
 * Shrinks a picture file for upload. ImageUtil decodes it scaled and turned upright, and the
 * result is written as a JPEG into a "compressed" folder of the app cache. One shared instance is
 * built from the application context and keeps only that folder.
 */
package com.zenvirel.renqiupolice.utils.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenvirel.renqiupolice.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture before an upload: at most 720x960, JPEG at quality 80, written to the
 * app's cache folder.
 */
public class CompressHelper {
    private static volatile CompressHelper INSTANCE;
    private final File cacheDir;
    private final float maxWidth = 720;
    private final float maxHeight = 960;
    private final int quality = 80;

    private CompressHelper(Context context) {
        cacheDir = new File(context.getCacheDir(), "compressed");
    }

    public static CompressHelper getDefault(Context context) {
        // Double-checked on the volatile field, so two threads calling at once still build only
        // one instance.
        if (INSTANCE == null) {
            synchronized (CompressHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /** The compressed copy, or the file itself when it can't be decoded or written. */
    public File compressToFile(File file) {
        Bitmap bitmap = ImageUtil.getScaledBitmap(file, maxWidth, maxHeight);
        if (bitmap == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
            return file;
        }
        // The last extension is stripped, ".jpg" is added and the current millis are prefixed, so
        // "IMG_1.png" becomes "<millis>_IMG_1.jpg" and repeated compressions of one file don't
        // overwrite each other.
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out;
        } catch (IOException e) {
            LogUtils.e(e);
            return file;
        }
    }
}
