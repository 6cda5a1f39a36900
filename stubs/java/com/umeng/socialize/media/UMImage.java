/* Stand-in for Umeng share (not served here): the image shared with a link (a URL or a file path). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
