package com.valvaza.tgp.guide.net;

import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *@功能 给请求附加cookies,同时附加永久cookies
 */

public class CookiesAddInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        //遍历cookies字符串集合并取出存到header中
        Request.Builder builder = chain.request().newBuilder();

        // Session cookies are stored as one string joined by "@@", and each non-empty piece becomes
        // its own Cookie header. An empty store still splits into one empty piece, which is skipped.
        String[] splitCookies = SPUtils.getCookie().split("@@");
        for (int i = 0; i < splitCookies.length; i++) {
            if (!TextUtil.isEmpty(splitCookies[i])) {
                builder.addHeader("Cookie", splitCookies[i]);
            }

        }
        //附加永久cookies
        String permanentCookie = SPUtils.getPermanentCookie();
        // The permanent cookie goes after the session cookies, and only when it is non-empty.
        if (!TextUtil.isEmpty(permanentCookie)){
            builder.addHeader("Cookie", permanentCookie);
        }
        return chain.proceed(builder.build());
    }
}
