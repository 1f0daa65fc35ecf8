/*
 * Picture helpers around BitmapFactory, ExifInterface and MediaStore. getScaledBitmap, used by
 * CompressHelper, reads the bounds first, decodes at a power-of-two sample, scales down to fit and
 * rotates by the degrees rotation() reads from EXIF. saveImageToGallery inserts a MediaStore row,
 * writes the JPEG into it and removes the row when writing fails.
 */
package com.zenvirel.renqiupolice.utils.compresshelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenvirel.renqiupolice.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture files: scaled decoding, orientation, saving to the gallery.
 */
public class ImageUtil {

    /** Saves the bitmap as a JPEG among the gallery's pictures (MediaStore, folder Pictures/Renqiu); false on failure. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists from Android 10 (Q), so older versions get no folder setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Renqiu");
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return true;
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
        // Reached when the stream is null, compress reports false or writing throws; deleting the
        // inserted row keeps an empty entry out of the gallery.
        resolver.delete(uri, null, null);
        return false;
    }

    /** Decodes the file at no more than the given size, turned upright as its EXIF data says. */
    static Bitmap getScaledBitmap(File file, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while a half-size decode would still reach either limit. For a
        // 4000x3000 file with 720x960 limits, the sample goes 1, 2, 4, then stops because 500x375
        // reaches neither limit, so the file decodes at about 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // Capped at 1, so small pictures are never enlarged: the 1000x750 decode gets min(0.72,
        // 1.28) = 0.72, giving 720x540.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Rotation comes after scaling, so the limits are checked against the picture as stored,
        // before it is turned upright.
        matrix.postRotate(rotation(file));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
