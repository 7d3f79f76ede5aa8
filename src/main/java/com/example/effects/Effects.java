package com.example.effects;

import android.graphics.Bitmap;

/**
 * The editor's photo filters. Each one reads the pixels of the bitmap it gets and returns a new
 * bitmap of the same size with the filter applied.
 */
public class Effects {

    // Luminance weights of red, green and blue.
    private static final float LR = 0.213f, LG = 0.715f, LB = 0.072f;

    /**
     * Values of blendChannel's mode; any value other than the first five takes the LIGHTEN branch.
     */
    private static final int MULTIPLY = 0, SCREEN = 1, OVERLAY = 2, DIFFERENCE = 3, DARKEN = 4, LIGHTEN = 5;

    /**
     * Strength 1.8: a channel 40 above the pixel's luminance ends up 72 above it, then clamped to
     * 0 to 255.
     */
    public static Bitmap getApplySaturatedBmp(Bitmap src) {
        return saturate(src, 1.8f);
    }

    public static Bitmap getSepiaBmp(Bitmap src) {
        return applyMatrix(src, new float[]{
                0.393f, 0.769f, 0.189f,
                0.349f, 0.686f, 0.168f,
                0.272f, 0.534f, 0.131f});
    }

    /** Gamma 0.6 on every channel, which lifts the dark and middle tones. */
    public static Bitmap getGammaFilter(Bitmap src) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // Built once per call, so each pixel costs three lookups. Example: 64 gives 255 ×
            // (64/255)^0.6 ≈ 111.3, truncated to 111; 0 and 255 stay as they are.
            table[i] = clamp(255 * Math.pow(i / 255.0, 0.6));
        }
        int[] pixels = pixels(src);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is kept; red, green and blue each go through the same table.
            pixels[i] = (p & 0xFF000000) | table[(p >> 16) & 0xFF] << 16 | table[(p >> 8) & 0xFF] << 8 | table[p & 0xFF];
        }
        return bitmap(src, pixels);
    }

    /** Turns every hue by the given angle in degrees, keeping each pixel's luminance. */
    public static Bitmap getTintBmp(Bitmap src, int degrees) {
        double angle = Math.toRadians(degrees);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        // Each row sums to 1 for any angle, so greys stay grey; 0 degrees gives the identity.
        return applyMatrix(src, new float[]{
                LR + cos * (1 - LR) - sin * LR, LG - cos * LG - sin * LG, LB - cos * LB + sin * (1 - LB),
                LR - cos * LR + sin * 0.143f, LG + cos * (1 - LG) + sin * 0.140f, LB - cos * LB - sin * 0.283f,
                LR - cos * LR - sin * (1 - LR), LG - cos * LG + sin * LG, LB + cos * (1 - LB) + sin * LB});
    }

    /** Raises red, green and blue by the given fractions of themselves; a negative one lowers it. */
    public static Bitmap getBooostBmp(Bitmap src, float red, float green, float blue) {
        // Example: red 0.2 turns a red of 200 into 240, and 230 into 276, clamped to 255.
        return applyMatrix(src, new float[]{
                1 + red, 0, 0,
                0, 1 + green, 0,
                0, 0, 1 + blue});
    }

    /**
     * The colour is 0xRRGGBB; blend never reads its top byte.
     */
    public static Bitmap getFirstBlendedBmp(Bitmap src) {
        return blend(src, 0xFFB74D, MULTIPLY);
    }

    public static Bitmap getSecBlendedBmp(Bitmap src) {
        return blend(src, 0x1E88E5, SCREEN);
    }

    public static Bitmap getThirdBlendedBmp(Bitmap src) {
        return blend(src, 0xD81B60, OVERLAY);
    }

    public static Bitmap getFourthBlendedBmp(Bitmap src) {
        return blend(src, 0x00897B, DIFFERENCE);
    }

    public static Bitmap getFifthBlendedBmp(Bitmap src) {
        return blend(src, 0x8E24AA, DARKEN);
    }

    public static Bitmap getSixthBlendedBmp(Bitmap src) {
        return blend(src, 0xFDD835, LIGHTEN);
    }

    private static Bitmap saturate(Bitmap src, float s) {
        // With L the luminance, each channel becomes L + s × (channel − L); every row sums to 1
        // because the three weights do.
        float r = (1 - s) * LR, g = (1 - s) * LG, b = (1 - s) * LB;
        return applyMatrix(src, new float[]{
                r + s, g, b,
                r, g + s, b,
                r, g, b + s});
    }

    /** Each new channel is the row of m times the pixel's (red, green, blue); alpha stays. */
    private static Bitmap applyMatrix(Bitmap src, float[] m) {
        int[] pixels = pixels(src);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            // Out-of-range results are clamped, not wrapped, so they cannot spill into a
            // neighbouring channel's bits.
            pixels[i] = (p & 0xFF000000)
                    | clamp(m[0] * r + m[1] * g + m[2] * b) << 16
                    | clamp(m[3] * r + m[4] * g + m[5] * b) << 8
                    | clamp(m[6] * r + m[7] * g + m[8] * b);
        }
        return bitmap(src, pixels);
    }

    /** Blends every pixel with one colour (0xRRGGBB) in the given mode; alpha stays. */
    private static Bitmap blend(Bitmap src, int color, int mode) {
        int[] pixels = pixels(src);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int out = p & 0xFF000000;
            // Shifts 16, 8 and 0 pick red, green and blue from both the pixel and the colour.
            for (int shift = 16; shift >= 0; shift -= 8) {
                out |= blendChannel((p >> shift) & 0xFF, (color >> shift) & 0xFF, mode) << shift;
            }
            pixels[i] = out;
        }
        return bitmap(src, pixels);
    }

    /**
     * a is the pixel's channel and b the colour's; every branch stays within 0 to 255, so no clamp
     * is needed. Integer division truncates: multiplying 200 by 128 gives 100.
     */
    private static int blendChannel(int a, int b, int mode) {
        switch (mode) {
            case MULTIPLY:
                return a * b / 255;
            case SCREEN:
                return 255 - (255 - a) * (255 - b) / 255;
            case OVERLAY:
                // Below 128 this is a doubled multiply, otherwise a doubled screen; 128 with 0
                // gives 255 − 254 = 1.
                return a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
            case DIFFERENCE:
                return Math.abs(a - b);
            case DARKEN:
                return Math.min(a, b);
            default:
                return Math.max(a, b);
        }
    }

    private static int[] pixels(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        // The stride equals the width, so pixel (x, y) lands at index y × width + x.
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }

    private static Bitmap bitmap(Bitmap src, int[] pixels) {
        // Always ARGB_8888, whatever src's config; src itself is never changed.
        return Bitmap.createBitmap(pixels, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private static int clamp(double value) {
        // Truncates toward zero, so 254.9 gives 254.
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }
}
