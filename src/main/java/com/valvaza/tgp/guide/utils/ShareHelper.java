/*
 * Builds an Umeng ShareAction with a fixed list of five platforms, the given title, text and
 * target URL, and toast feedback for success, failure and cancel. It then opens the share panel;
 * one overload also attaches an image.
 */
package com.valvaza.tgp.guide.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享：打开分享面板（微信、朋友圈、QQ、QQ空间、新浪微博），分享链接、标题、内容和图片
 */
public class ShareHelper {

    public static void goShare(Activity activity, String url, String title, String content, UMImage image) {
        // The image is attached with withMedia before the panel opens; the other overload sends no
        // media.
        share(activity, url, title, content).withMedia(image).open();
    }

    public static void goShare(Activity activity, String url, String title, String content) {
        share(activity, url, title, content).open();
    }

    /**
     * activity is final because the anonymous listener uses it for its toasts. Each call builds a
     * new ShareAction with its own listener.
     */
    private static ShareAction share(final Activity activity, String url, String title, String content) {
        // The order of the display list sets the order of the platforms in the panel.
        return new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showMsg(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showMsg(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showMsg(activity, "分享取消");
                    }
                });
    }
}
