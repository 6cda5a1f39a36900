/*
 * Base activity for screens: each instance registers itself in ActivityUtils on create and leaves
 * it on destroy. It lazily builds one reusable loading dialog for the BaseView calls and shows
 * one-button error dialogs. When destroyed it unsubscribes everything in subscriptionList, so
 * subclasses add their Rx subscriptions there to have them end with the page.
 */
package com.solvimex.baselib.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvimex.baselib.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Activity基类：加载框、错误提示框，登记到ActivityUtils的栈中，销毁时取消订阅
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * 页面销毁时统一取消的订阅
     */
    protected List<Subscription> subscriptionList = new ArrayList<>();

    /**
     * Created on the first showLoadingBar call and reused afterwards, so repeated calls never
     * stack several dialogs.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
    }

    @Override
    public void showLoadingBar() {
        // A finishing activity's window is going away, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadindBar() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示错误信息，点确定关闭
     */
    public void showErrorDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is destroyed, so a showing dialog is not left attached to a
        // gone activity.
        hideLoadindBar();
        // Unsubscribing stops pending results from reaching the views of a destroyed page; null or
        // already ended entries are skipped.
        for (Subscription subscription : subscriptionList) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptionList.clear();
        // Pairs with addActivity in onCreate, keeping the stack in step with this activity's
        // lifetime.
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }
}
