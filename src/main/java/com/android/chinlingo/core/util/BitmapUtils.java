/*
 * Static bitmap helpers: decoding from a content URI, resizing by a factor, and a separable box
 * blur. The blur averages each ARGB channel over a window and returns a new bitmap, leaving the
 * input as it was.
 */
package com.android.chinlingo.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads, scales and blurs bitmaps.
 */
public class BitmapUtils {

    /**
     * Null for a null bitmap, so callers can fall back to another picture.
     */
    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    public static Bitmap loadBitmap(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null for data it cannot decode; the finally block closes the
            // stream either way.
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales both sides by the factor, e.g. 0.25f turns 1080x1920 into 270x480.
     */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        // Sides are kept at least 1, because createScaledBitmap rejects zero; 0.001f on 100 px
        // rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns a blurred copy: a box blur of the given radius, run horizontally then vertically.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[width * height];
        boxBlur(pixels, buffer, width, height, radius, true);
        // The second pass reads the horizontal result and writes into pixels, reusing the first
        // array as its output.
        boxBlur(buffer, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius,
                                boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped to the line, so edge pixels average fewer values: radius 2
                // averages 3 pixels at i = 0 and 5 in the interior, and radius 0 copies the image.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // Rows are stored one after another, so a horizontal line steps by 1 and a
                    // vertical line steps by width.
                    int pixel = horizontal ? in[line * width + k] : in[k * width + line];
                    // Alpha uses >>> so the top byte is not sign-extended; the mask keeps it in
                    // range either way.
                    a += (pixel >>> 24) & 0xff;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                // Integer division truncates each mean, e.g. channels 10, 11 and 11 give 10.
                int value = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * width + i] = value;
                } else {
                    out[i * width + line] = value;
                }
            }
        }
    }
}
