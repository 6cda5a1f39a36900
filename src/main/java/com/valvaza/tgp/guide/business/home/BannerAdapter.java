/*
 * One page holder for the home banner. createView builds a center-cropped ImageView. updateUI
 * loads the BannerHome image into it and sets a click handler that opens WebViewActivity with the
 * item's link and title when a link exists.
 */
package com.valvaza.tgp.guide.business.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solvimex.viewlib.convenientbanner.Holder;
import com.valvaza.tgp.guide.bean.BannerHome;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.TextUtil;

/**
 * 首页banner的一页：显示图片，点击打开其链接
 */
public class BannerAdapter implements Holder<BannerHome> {

    /**
     * Used to start the web page on click, so it must still be alive when the banner is tapped.
     */
    private Activity activity;
    /**
     * One view per holder; updateUI writes into the view made by the last createView call, so
     * createView must run first.
     */
    private ImageView imageView;

    public BannerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, final BannerHome data) {
        ImageLoader.display(data.getFsign(), imageView);
        // The listener is replaced on each update, so a tap always opens the data currently shown
        // on this page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a link show the image but ignore taps.
                if (!TextUtil.isEmpty(data.getLinkUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // Passes the link and title under the extra keys NetPath and NetTitle, with
                    // webView set to activity.
                    intent.putExtra("webView", "activity");
                    intent.putExtra("NetPath", data.getLinkUrl());
                    intent.putExtra("NetTitle", data.getTitle());
                    activity.startActivity(intent);
                }
            }
        });
    }
}
