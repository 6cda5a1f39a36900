/*
 * Dialog fragment that shows a non-cancelable progress message for SHOW_TIME milliseconds after
 * its first onStart. It then dismisses itself and calls the OnFinishListener, if one is set. Set
 * contentStr and the listener before showing, since onCreateDialog reads the text.
 */
package com.solvimex.baselib.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 显示一段时间的进度框，时间到后自动关闭并回调OnFinishListener
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * Milliseconds, i.e. 1.5 seconds.
     */
    private static final long SHOW_TIME = 1500;

    private String contentStr;
    private OnFinishListener onFinishListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards the timer: onStart runs again each time the host returns to the foreground, but only
     * the first call posts finishRunnable.
     */
    private boolean started;

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Allows state loss because the timer can fire after the host saved its state, where
            // plain dismiss() throws.
            dismissAllowingStateLoss();
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    };

    public interface OnFinishListener {
        void onFinish();
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * 用调用方开启的事务显示
     */
    public void showDialog(FragmentTransaction ft) {
        show(ft, "ProgressDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(contentStr);
        dialog.setCanceledOnTouchOutside(false);
        // Set on the fragment, because DialogFragment applies its own cancelable flag to the
        // dialog; back does not close it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            handler.postDelayed(finishRunnable, SHOW_TIME);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable keeps the listener from firing after the fragment is
        // destroyed.
        handler.removeCallbacks(finishRunnable);
        super.onDestroy();
    }
}
