/*
 * Requests runtime permissions and reports the result through a listener. requestPermissions first
 * collects the permissions not yet granted. If none remain, or the device is below API 23, it
 * calls onPermissionGranted at once. Otherwise it adds a PermissionFragment holding the listener
 * and asks through it; the fragment turns the results into one granted or denied call and then
 * removes itself.
 */
package com.valvaza.tgp.guide.net;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。已全部授权时直接回调onPermissionGranted；否则通过一个无界面的Fragment申请，
 * 由它接收结果，所以调用的Activity不必转发onRequestPermissionsResult。
 */
public class XPermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Below API 23 there are no runtime requests, so the listener is told granted without
        // asking.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        // commitAllowingStateLoss avoids an exception if the activity's state is already saved.
        // executePendingTransactions attaches the fragment at once, because
        // Fragment.requestPermissions needs it attached.
        activity.getFragmentManager().beginTransaction().add(fragment, "XPermissionUtils").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        // Only the denied permissions are requested, and the platform delivers the result to this
        // fragment rather than to the activity.
        fragment.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
    }

    public static class PermissionFragment extends Fragment {
        /**
         * Set directly before the fragment is added. A fragment recreated by the system has no
         * listener, so its result is dropped by the null check below.
         */
        OnPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, which the platform gives when the request is interrupted,
            // counts as denied. Otherwise every entry must be granted, so {GRANTED, DENIED} gives
            // false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before notifying the listener, so each request adds and
            // removes its own fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
