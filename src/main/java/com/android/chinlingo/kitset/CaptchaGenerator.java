/*
 * Keeps one instance per process, which holds only the display density taken on the first
 * getInstance call. Each createBitmap call draws fresh random characters, stores them in code and
 * returns the drawn bitmap. getCode then returns the text of the most recent bitmap, or "" before
 * the first one, so a check must follow the createBitmap whose image the user saw.
 */
package com.android.chinlingo.kitset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a 4-character captcha (letters and digits, skewed and crossed by noise lines) and keeps
 * the text of the last one drawn for the check.
 */
public class CaptchaGenerator {

    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH_DP = 100;
    private static final int HEIGHT_DP = 40;
    private static final int LINES = 4;

    /**
     * Built lazily under the class lock; context arguments on later calls are ignored.
     */
    private static CaptchaGenerator instance;

    private final float density;
    private final Random random = new Random();
    private String code = "";

    private CaptchaGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized CaptchaGenerator getInstance(Context context) {
        if (instance == null)
            instance = new CaptchaGenerator(context.getApplicationContext());
        return instance;
    }

    /**
     * Picks a new code and draws it.
     */
    public Bitmap createBitmap() {
        // Converts the dp sizes to pixels; at density 2.0 the bitmap is 200 by 80.
        int width = (int) (WIDTH_DP * density);
        int height = (int) (HEIGHT_DP * density);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++)
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        // Divides the width into LENGTH + 1 steps and starts glyph i at (i + 0.5) steps; at width
        // 200 the step is 40, giving x = 20, 60, 100 and 140.
        float step = width / (float) (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // Skews each glyph by a random amount between -0.5 and 0.5.
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // Sets the baseline near 70% of the height and shifts it randomly; at height 80,
            // nextInt(16) gives 0 to 15 and 8 is subtracted, so the baseline falls between 48 and
            // 63.
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), height * 0.7f + random.nextInt(height / 5) - height / 10f, paint);
        }

        // Noise lines are one dp wide.
        paint.setStrokeWidth(density);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    /**
     * Text of the last drawn captcha.
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Keeping each channel below 160 makes the colours darker than the light grey background
        // of 238.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
