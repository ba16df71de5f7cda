/*
 * Decodes image streams into bitmaps shrunk toward a requested size, and holds a process-wide
 * target size with getters and a check that both sides are set. decode buffers the whole stream,
 * reads only the image bounds, picks a power-of-two sample size from them, then decodes the same
 * bytes again. decode does not read the target fields, so callers pass the size they want.
 */
package com.mivorio.dev623845.app705325;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    /**
     * Size that decoded images are scaled down toward; 0 until set.
     */
    public static int targetWidth;
    public static int targetHeight;

    private BitmapUtils() {
    }

    public static boolean isTargetSizeSet() {
        return targetWidth > 0 && targetHeight > 0;
    }

    public static int getTargetWidth() {
        return targetWidth;
    }

    public static int getTargetHeight() {
        return targetHeight;
    }

    /**
     * Decodes the stream, subsampled by the largest power of two that keeps it at least
     * width x height; null when the stream is no image.
     */
    public static Bitmap decode(InputStream stream, int width, int height) throws IOException {
        // The stream is copied into memory because its bytes are decoded twice, once for bounds
        // and once for pixels, and an InputStream can't in general be rewound.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = stream.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        byte[] data = bytes.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // A failed bounds decode leaves outWidth or outHeight non-positive, which is how a stream
        // that is no image is told apart before any pixels are decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // A width or height of 0 or less skips scaling, so decode(stream, 0, 0) gives full size.
        // Example: a 1000x800 image asked for at 300x300 doubles to 2 (500x400 still fits) and
        // stops before 4 (250x200 is too small), so it decodes at 500x400.
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        // A fresh Options clears inJustDecodeBounds, so this second call returns pixels rather
        // than only sizes.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
