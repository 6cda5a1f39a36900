/*
 * Approximates a Gaussian blur with three passes of a box blur. Each pass blurs every row from pix
 * into tmp, then every column from tmp back into pix. blurLine does the sliding average on one
 * line, addressed by a start index and a step.
 */
package com.solvimex.baselib.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊：横竖两个方向的盒式模糊做三遍，效果接近高斯模糊
 */
public class FastBlurUtil {

    /**
     * @param radius           模糊半径，小于1时不模糊
     * @param canReuseInBitmap 为true且原图可修改时直接在原图上模糊，否则在副本上
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // Otherwise an ARGB_8888 copy is made, so the returned bitmap may not be the argument.
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each pass ends with the result back in pix, which is what setPixels writes.
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                blurLine(pix, tmp, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                blurLine(tmp, pix, x, w, h, radius);
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对一行(或一列)n个像素做半径r的滑动平均，边缘像素重复使用
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int n, int r) {
        int div = 2 * r + 1;
        int sa = 0, sr = 0, sg = 0, sb = 0;
        // The first window covers -r..r with edge pixels repeated: for reds 0, 30, 60 and r 1 it
        // sums 0+0+30, giving 10, then slides to 90/3 = 30 and 150/3 = 50.
        for (int i = -r; i <= r; i++) {
            int p = src[start + clamp(i, n) * step];
            sa += p >>> 24;
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }
        for (int i = 0; i < n; i++) {
            // Each channel is averaged on its own with integer division; alpha is read with >>> so
            // it stays in 0..255.
            dst[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
            int out = src[start + clamp(i - r, n) * step];
            int in = src[start + clamp(i + r + 1, n) * step];
            sa += (in >>> 24) - (out >>> 24);
            sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            sb += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
