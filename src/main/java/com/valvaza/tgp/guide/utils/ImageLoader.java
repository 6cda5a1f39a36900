/*
 * Wraps Glide requests that draw remote images into views. Every request is bound to the
 * application instance from BaseApplication.getInstance(), so it follows the application's
 * lifecycle rather than a single screen's. All but one method prefix path with
 * Deployment.IMAGE_PATH; the boolean ImageView overload loads path as given. The variants differ
 * only in fallback drawable, bitmap decoding, thumbnail fraction, priority and transformation.
 */
package com.valvaza.tgp.guide.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solvimex.baselib.BaseApplication;
import com.solvimex.viewlib.roundiv.RoundImageView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Deployment;
import com.valvaza.tgp.guide.view.CircleImageView;

public class ImageLoader {

    /**
     * 图片地址为 Deployment.IMAGE_PATH + path
     *
     * @param path path
     * @param view view
     */
    public static void display(String path, ImageView view) {
        // Plain string concatenation means a null path becomes IMAGE_PATH followed by the text
        // "null", which then fails and shows the error drawable.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).error(R.drawable.default_error_img).into(view);
    }

    /**
     * 加载圆头像
     */
    public static void displayAvatar(String path, CircleImageView view) {
        // Same request as display, but with the default-avatar drawable as the fallback for
        // circular avatars.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).error(R.drawable.morentouxiang).into(view);

    }

    /**
     * 图片地址为 Deployment.IMAGE_PATH + path
     *
     * @param path path
     * @param view view
     */
    public static void display(String path, RoundImageView view) {
        // asBitmap decodes a static bitmap, so an animated source shows only its first frame.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).asBitmap().error(R.drawable.default_error_img).into(view);
    }

    /**
     * 图片地址为 Deployment.IMAGE_PATH + path
     *
     * @param path path
     * @param view view
     */
    public static void displayWithThumbnail(String path, ImageView view, float thumbnail) {
        // thumbnail loads a copy scaled by that fraction of the target size first; for example,
        // 0.1 on a 400-pixel view requests about 40 pixels before the full image.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).asBitmap().thumbnail(thumbnail).error(R.drawable.default_error_img).into(view);
    }

    /**
     * 图片地址为 Deployment.IMAGE_PATH + path
     *
     * @param path path
     * @param view view
     */
    public static void displayWithError(String path, ImageView view, int errorResource) {
        // errorResource replaces the usual fallback, and the thumbnail fraction is fixed at 0.1.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).asBitmap().thumbnail(0.1f).error(errorResource).into(view);
    }

    public static void display(String path, ImageView view, Priority priority) {
        // priority only orders this request against other pending Glide loads; the URL and
        // fallback match the basic display.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).error(R.drawable.default_error_img).priority(priority).into(view);
    }

    /**
     * path 为完整地址，不拼接 IMAGE_PATH
     *
     * @param path path
     * @param view view
     */
    public static void display(String path, ImageView view, boolean islocation) {
        // islocation is never read, so true and false behave the same. Only the parameter's
        // presence selects this unprefixed overload.
        Glide.with(BaseApplication.getInstance()).load(path).error(R.drawable.default_error_img).into(view);
    }

    /**
     * 图片地址为 Deployment.IMAGE_PATH + path，带缩略图
     *
     * @param path path
     * @param view view
     */
    public static void display(String path, RoundImageView view, boolean islocation) {
        // islocation is also unread here, and unlike the ImageView overload above, this one still
        // adds the IMAGE_PATH prefix.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path).asBitmap().thumbnail(0.1f).error(R.drawable.default_error_img).into(view);
    }

    public static void display(String path, ImageView view, int defautlt, BitmapTransformation bitmapTransformation) {
        // defautlt is used only as the error drawable, not as a placeholder, and
        // bitmapTransformation is applied to each successfully loaded image.
        Glide.with(BaseApplication.getInstance()).load(Deployment.IMAGE_PATH + path)
                .error(defautlt)  // 链接错误加载错误图片
                .transform(bitmapTransformation).into(view);
    }

}
