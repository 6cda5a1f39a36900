/*
 * A clickable text span drawn without an underline that opens WebViewActivity with a content key
 * when tapped.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.config.Constants;

/**
 * 无下划线的可点击文字（《费用说明》），点击打开费用说明网页
 */
public class NoLineClickSpan extends ClickableSpan {

    private final Activity activity;

    public NoLineClickSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so ClickableSpan's link color is not applied
        // either. Only the underline is turned off.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // WebViewActivity picks its page from the "webView" extra.
        intent.putExtra("webView", Constants.WEBVIEW_CONTENT_GUIDECOST);
        activity.startActivity(intent);
    }
}
