package com.valvaza.tgp.guide.net;

import com.valvaza.tgp.guide.net.api.ApiException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 功能描述：自定义的subscriber，在retrofit的onError后统一交给onExceptionError处理异常消息.
 */

public abstract class ResultSubscriber<T> extends Subscriber<T> {
    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onCompleted();

    /**
     * HttpException supplies the HTTP status code, and ApiException supplies the server
     * returnCode. Any other Throwable, such as an IOException, is forwarded with code -1 and its
     * message.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onExceptionError(httpException.code(), httpException.message());
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            onExceptionError(apiException.code(), apiException.detailMessage());

        } else {
            onExceptionError(-1, e.getMessage());
        }
    }

    public abstract void onExceptionError(int code, String msg);
}
