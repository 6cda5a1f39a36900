package com.solvimex.baselib.function.rxcache;

import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 缓存接口，实现此接口
 */
public interface IRxCache {

    /**
     *  通过Request获取缓存
     *
     */
     ResponseBody getFromCache(Request request);

    /**
     *  通过Request添加缓存
     *
     */
     void addInCache(Request request, Buffer buffer);
}
