/*
 * Image helpers for saving a bitmap as PNG, cropping the centered square into a circle, and
 * deleting files recursively. Each helper works directly on the file system or on a new bitmap and
 * keeps no state between calls.
 */
package com.valvaza.tgp.guide.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：保存、裁圆、删除目录
 */
public class ImgUtils {

    /**
     * 把图片以PNG保存为 dir/name.png，返回文件路径，失败返回null
     */
    public static String savePhoto(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // Fails only when the folder is missing and cannot be created; an existing file with the
        // same name is overwritten.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so quality 100 has no effect. A false return from compress yields
            // null.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed in finally, so the stream is released on every path, including the early null
            // return after compress.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 裁成圆形（取中间的正方形），uri是原图地址，这里不需要
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        // The side of the output square is the shorter dimension of the source.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the canvas so the centered square lands at the output's origin. A 200x100 bitmap
        // gives size 100 and an x shift of -50, so the circle drawn at the bitmap's center (100,
        // 50) with radius 50 appears at (50, 50) in the 100x100 output.
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        paint.setShader(shader);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteDir(File dir) {
        // Children are removed first, because a directory that is not empty cannot be deleted. The
        // return value reflects only whether dir itself was deleted.
        File[] children = dir.isDirectory() ? dir.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
