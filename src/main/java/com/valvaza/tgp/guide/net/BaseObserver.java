/*
 * Routes each Retrofit response into one of two abstract callbacks. onNext sends a response whose
 * return code equals Constants.SUCCESS to onNextResponse, and a null or non-success response to
 * onErrorResponse. onError turns any thrown error into a built response, so subscribers handle
 * every failure in the same shape. failure builds that response by reading the concrete response
 * type from the subclass's generic superclass and letting Gson create an instance with only the
 * message set.
 */
package com.valvaza.tgp.guide.net;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observer;
import com.valvaza.tgp.guide.config.Constants;

/**
 * 功能描述：Retrofit请求的统一回调。returnCode为"6006"时交给onNextResponse，
 * 其他返回码和网络异常都交给onErrorResponse（getMessage()说明失败原因）。
 * 子类须写成 new BaseObserver<X>(){...}，异常时据此构造X。
 * It is an rx Observer (not a Subscriber), so one instance can be subscribed again for every page.
 */
public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {

    public abstract void onNextResponse(T t);

    /**
     * Receives either the server's own non-success response or one built by failure that carries
     * only a message.
     */
    public abstract void onErrorResponse(T t);

    @Override
    public void onNext(T t) {
        // A null body is reported as a server error instead of being passed on as a success.
        if (t == null) {
            onErrorResponse(failure("服务器开了点小差，请稍后重试"));
        } else if (Constants.SUCCESS.equals(t.getReturnCode())) {
            onNextResponse(t);
        } else {
            onErrorResponse(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An IOException gets the network failure text; every other Throwable gets the generic
        // server message.
        onErrorResponse(failure(e instanceof IOException ? "网络连接失败" : "服务器开了点小差，请稍后重试"));
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Builds a T (the type argument of the anonymous subclass) holding only the failure message.
     */
    @SuppressWarnings("unchecked")
    private T failure(String message) {
        Type type = BaseResponse.class;
        // Walks up from the runtime class to the class whose direct superclass is BaseObserver<X>.
        // For new BaseObserver<X>(){...}, the first step finds X. If X is a type variable rather
        // than a class or parameterized type, the result stays BaseResponse.
        for (Class<?> c = getClass(); c != BaseObserver.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType
                    && ((ParameterizedType) c.getGenericSuperclass()).getRawType() == BaseObserver.class) {
                Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    type = arg;
                }
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Gson fills only the field named message from this one-key JSON, e.g.
        // {"message":"网络连接失败"}.
        return (T) new Gson().fromJson(json.toString(), type);
    }
}
