package com.valvaza.tgp.guide.net;

import com.valvaza.tgp.guide.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 *@功能 保存响应中的cookies，与CookiesAddInterceptor配对使用
 */

public class CookiesSaveInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        saveCookies(response.headers("Set-Cookie"));
        return response;
    }

    /**
     * Stores the Set-Cookie values joined by "@@", the form CookiesAddInterceptor splits. A response
     * without Set-Cookie leaves the stored cookies as they are.
     */
    static void saveCookies(List<String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String cookie : cookies) {
            if (sb.length() > 0) {
                sb.append("@@");
            }
            sb.append(cookie);
        }
        SPUtils.setCookie(sb.toString());
    }
}
