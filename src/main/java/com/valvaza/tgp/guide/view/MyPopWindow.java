/*
 * Shows a full-screen popup for changing an order's price, validates the input and sends it to the
 * server. The layout given by resID must contain the edit_price_et, edit_price_declare,
 * edit_price_ok and edit_price_cancel views. OK requires a non-empty amount and note, parses the
 * amount as a double and posts orderId, orderNewTotal and modifyMark through NetUtils.Post1 to
 * Cans.EditPrice. When the server reports success, the popup closes, a refresh event goes out on
 * EventBus, and the new price either updates tv_money or goes to the application's Handler.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyPopWindow {
    private static String TAG = "MyPopuWindow";
    /**
     * Returns a popup that is already showing, so the caller can keep it and dismiss it later.
     */
    public static PopupWindow editPrice(final Context context, View v, int resID, final String orderId, final TextView tv_money) {
        View view = LayoutInflater.from(context).inflate(resID, null);
        // -1 is MATCH_PARENT for both width and height, so the popup covers the window.
        final PopupWindow popupWindow = new PopupWindow(view, -1, -1, false);
        // ADJUST_RESIZE lets the soft keyboard shrink the popup so the input fields stay visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // Gives the window a background; together with setOutsideTouchable, this is what lets
        // touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        final EditText et_price = (EditText) view.findViewById(R.id.edit_price_et);
        final EditText et_declare = (EditText) view.findViewById(R.id.edit_price_declare);
        TextView tv_ok = (TextView) view.findViewById(R.id.edit_price_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.edit_price_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and triggers the prompt.
                final String s_price = et_price.getText().toString().trim();
                String s_declare = et_declare.getText().toString().trim();
                if (s_price != null && s_price.length() > 0) {
                    if (s_declare != null && s_declare.length() > 0) {
                        editPrice(s_price, s_declare);
                    } else {
                        ToastUtils.showMsg(context, "请填写修改说明");
                    }
                } else {
                    ToastUtils.showMsg(context, "请输入您要修改的金额");
                }
            }

            // Parses the amount (for example "12.5" gives 12.5); text that is not a number shows
            // the same prompt as empty input, and nothing is sent.
            private void editPrice(final String s_price, String s_declare) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", orderId);
                double newTotal;
                try {
                    newTotal = Double.parseDouble(s_price);
                } catch (NumberFormatException e) {
                    ToastUtils.showMsg(context, "请输入您要修改的金额");
                    return;
                }
                map.put("orderNewTotal", newTotal);
                map.put("modifyMark", s_declare);
                NetUtils.Post1(context, Cans.EditPrice, map, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Success means the returnCode field of the JSON body equals
                            // Constants.SUCCESS; any other code, or an error, leaves the popup
                            // open with no message, and malformed JSON is only printed.
                            if (result != null && new JSONObject(result).getString("returnCode").equals(Constants.SUCCESS)) {
                                popupWindow.dismiss();
                                ToastUtils.showMsg(context, "价格修改成功");
                                // Posts a Constants.EVENTBUS_REFRESH_PRICE event on the default
                                // EventBus so subscribers can reload price data.
                                EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_REFRESH_PRICE, ""));
                                // With tv_money supplied, the entered text is shown as typed (for
                                // example "¥ 12.50") and empty message 79 is sent to the
                                // application handler; without it, message 90 is sent with the
                                // price string as obj.
                                if (tv_money != null) {
                                    tv_money.setText("¥ " + s_price);
                                    MyApplication myApplication= (MyApplication) context.getApplicationContext();
                                    Handler handler=myApplication.getHandler();
                                    handler.sendEmptyMessage(79);
                                }else{
                                    MyApplication myApplication= (MyApplication) context.getApplicationContext();
                                    Handler handler=myApplication.getHandler();
                                    Message message=new Message();
                                    message.what=90;
                                    message.obj=s_price;
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network errors are only logged; the popup stays open so the user can
                        // retry.
                        Log.e(TAG, "onError: " + ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                    }
                });


            }
        });
        return popupWindow;
    }
}
