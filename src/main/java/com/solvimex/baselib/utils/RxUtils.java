/*
 * Observable transformers that run the source on the io scheduler and deliver results on the
 * Android main thread. Each also ties a loading indicator to the request: one drives a BaseView's
 * loading bar, the other owns a ProgressDialog built for the given activity. Apply them through
 * compose().
 */
package com.solvimex.baselib.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.solvimex.baselib.base.BaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 线程切换：io线程请求，主线程回调
 */
public class RxUtils {

    /**
     * 订阅时显示view的加载框，结束后隐藏
     */
    public static <T> Observable.Transformer<T, T> androidSchedulers(final BaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The subscribeOn nearest the source decides where the request runs; the later
                // subscribeOn(mainThread) only moves the doOnSubscribe above it, so showLoadingBar
                // runs on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showLoadingBar();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                view.hideLoadindBar();
                            }
                        });
            }
        };
    }

    /**
     * msg不为空时请求期间显示带该文字的进度框，为空时只切换线程
     */
    public static <T> Observable.Transformer<T, T> androidSchedulers(final Activity activity, final String msg) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> scheduled = observable.subscribeOn(Schedulers.io());
                // A null or empty msg only switches threads and shows no dialog.
                if (TextUtils.isEmpty(msg)) {
                    return scheduled.observeOn(AndroidSchedulers.mainThread());
                }
                // One dialog per transformer call, created when compose() applies it, before any
                // subscription.
                final ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage(msg);
                return scheduled
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // A finishing activity gets no dialog, as its window is going
                                // away.
                                if (!activity.isFinishing()) {
                                    dialog.show();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        };
    }
}
