/*
 * A WebChromeClient that forwards each file chooser request and every progress update to the
 * ClientCallBack given at construction.
 */
package com.valvaza.tgp.guide.view;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的文件选择和加载进度交给页面处理
 */
public class MyWebChromeClient extends WebChromeClient {

    private final ClientCallBack callBack;

    public interface ClientCallBack {
        void fileChooserCallBack(ValueCallback<Uri> filePathCallback);

        void fileChooserForAndroid5CallBack(ValueCallback<Uri[]> filePathCallback);

        void progressChanged(WebView view, int newProgress);
    }

    public MyWebChromeClient(ClientCallBack callBack) {
        this.callBack = callBack;
    }

    // Android 4.1-4.4 的WebView通过这个隐藏方法选择文件
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // This is not an override; the WebView looks the method up by name, so its signature must
        // stay exactly as it is.
        callBack.fileChooserCallBack(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callBack.fileChooserForAndroid5CallBack(filePathCallback);
        // Returning true tells the WebView the request is handled. The page must later pass a
        // result, or null to cancel, to filePathCallback.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        callBack.progressChanged(view, newProgress);
    }
}
