// Stand-in for top.zibin.luban.Luban (not served by the registry): compresses a photo into the
// target directory before upload. A file no larger than ignoreBy KB is handed back as it is;
// a larger one is decoded at a power-of-two scale that keeps its long side at 1280 px or more,
// turned upright by its EXIF orientation, and written as a JPEG of quality 60. A file that is
// not a readable image throws IOException.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int ignoreKb = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public File get(String path) throws IOException {
            File source = new File(path);
            if (!source.isFile()) throw new FileNotFoundException(path);
            if (source.length() <= ignoreKb * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= 1280) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) throw new IOException("not an image: " + path);
            int degrees = degrees(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // With no target directory, this writes into the cache directory itself; the library
            // uses a luban_disk_cache folder inside it.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
            File target = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) throw new IOException("cannot write " + target);
            }
            return target;
        }

        /** Decodes a file through a stream of its own (closed here). */
        private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
            try (InputStream stream = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(stream, null, options);
            }
        }

        private static int degrees(int orientation) {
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
        }
    }
}
