/*
 * Lets the user pick a reason for cancelling an order and sends the cancellation as a JSON request
 * body. onCreate binds the views, reads the account type from SPUtils, then fills the fixed reason
 * list and wires the submit button. The list's item clicks and the submit click share
 * selectPosition; index 3 is the "other" entry, which switches to the free-text field. cancelOrder
 * runs the request on an IO thread and handles the reply on the main thread. Depending on the
 * order type in the reply, it either opens a success screen or shows a toast, then posts a refresh
 * event and closes.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderCancel;
import com.valvaza.tgp.guide.bean.OrderCancelBean;
import com.valvaza.tgp.guide.business.order.adapter.OrderCancelAdapter;
import com.valvaza.tgp.guide.business.other.UnNetWorkActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.interfaces.TitleListener;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功   能：取消订单的选择页面
 */

public class OrderCancelActivity extends BaseActivity implements TitleListener {
    @BindView(R.id.order_cancel_lv)
    ListView orderCancelLv;
    @BindView(R.id.order_cancel_commit_tv)
    TextView orderCancelCommitTv;
    @BindView(R.id.order_cancel_input_et)
    EditText orderCancelInputEt;
    private List<String> mOrderCancelList;
    private OrderCancelAdapter mOrderCancelAdapter;
    /**
     * -1 means no reason has been chosen yet, and submit refuses to send in that state; otherwise
     * it holds the index of the tapped row in mOrderCancelList.
     */
    private int selectPosition = -1;
    /**
     * Account type read from preferences in onCreate. It chooses the cancel type sent to the
     * server and the wording of the success toast.
     */
    private int userStatue;
    /**
     * 订单ID
     */
    private String orderId;
    @BindView(R.id.order_cancel_reason_ll)
    LinearLayout orderCancelReasonLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        // Defaults to 0 when the key is absent, and is cast to int, so the stored value must be an
        // Integer.
        userStatue = (int) SPUtils.get("account_identify", 0);
        initDate();
        setClickListener();
    }

    /**
     * 为按钮设置onclick监听
     */
    private void setClickListener() {
        orderCancelCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submission until a row has been tapped; the free-text field alone is not
                // enough.
                if (selectPosition != -1) {

                    // Index 3 matches the fourth entry added in initDate ("其他"), so reordering
                    // that list would break this check and the visibility toggle.
                    if (selectPosition == 3)//其他
                    {
                        // Type is 4 for tourist accounts and 2 for every other account. For the
                        // "other" row the raw text of the input is sent and may be empty.
                        cancelOrder(orderId, userStatue != Constants.ACCOUNT_STATE_TOURIST ? 2 : 4, orderCancelInputEt.getText().toString());
                    } else {
                        // The reason text comes from the adapter at the chosen index rather than
                        // from mOrderCancelList directly.
                        cancelOrder(orderId, userStatue != Constants.ACCOUNT_STATE_TOURIST ? 2 : 4, mOrderCancelAdapter.getSelectText(selectPosition));
                    }

                } else {
                    Toast.makeText(OrderCancelActivity.this, "请选择原因", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * 初始化数据的方法
     */

    private void initDate() {
        //初始化头布局
        TitleUtils.initTitle(this, "取消订单", this);

        Intent mIntent = getIntent();
        // A missing or empty extra becomes "", so the request always carries a non-null orderId.
        orderId = TextUtils.isEmpty(mIntent.getStringExtra("orderId")) ? "" : mIntent.getStringExtra("orderId");
        // The order of these four entries defines the indices used by selectPosition, with "other"
        // at index 3.
        mOrderCancelList = new ArrayList<>();
        mOrderCancelList.add("天气原因");
        mOrderCancelList.add("个人原因");
        mOrderCancelList.add("对方临时变更，无法接受");
        mOrderCancelList.add("其他");
        mOrderCancelAdapter = new OrderCancelAdapter(mOrderCancelList, R.layout.item_order_cancel, this);
        orderCancelLv.setAdapter(mOrderCancelAdapter);
        orderCancelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told the same index so it can draw the selection; both must be
                // updated together.
                selectPosition = position;
                mOrderCancelAdapter.setSelectPosition(position);
                // The free-text container is shown only while "other" is selected and hidden again
                // when another row is picked.
                if (position == 3) {
                    orderCancelReasonLl.setVisibility(View.VISIBLE);
                } else {
                    orderCancelReasonLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void titleBack() {
        finish();
    }

    @Override
    public void titleLike() {

    }

    @Override
    public void titleShare() {

    }

    @Override
    public void titleEdit() {

    }

    @Override
    public void titleCommit() {
    }


    /**
     * Builds an OrderCancel from the three arguments, serializes it with Gson into a UTF-8 JSON
     * body, and posts it through the order API. The observer handles exactly one reply.
     */
    private void cancelOrder(String orderId, int type, String reason) {
        Observer<OrderCancelBean> cancelOrderObserver = new Observer<OrderCancelBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any request or parsing failure shows a toast and opens UnNetWorkActivity, but
                // this screen stays open underneath.
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent(getApplicationContext(), UnNetWorkActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onNext(OrderCancelBean orderCancelBean) {
                Intent mIntent = new Intent();
                // Order types 1 and 2 go to OrderCancelSuccessActivity with the orderId and post
                // the outing-refresh event. Every other type just toasts, posts the order-refresh
                // event and finishes.
                if (orderCancelBean.getOrderType() == 1 || orderCancelBean.getOrderType() == 2) {
                    if (TextUtils.equals(orderCancelBean.getReturnCode(), Constants.SUCCESS)) {
                        // The refresh event is posted before the success screen starts, so
                        // subscribers can reload while the user sees the confirmation.
                        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_REFRESH_OUTTING, ""));
                        mIntent.setClass(getApplicationContext(), OrderCancelSuccessActivity.class);
                        mIntent.putExtra("orderId", orderId);
                        startActivity(mIntent);
                        finish();
                    } else {
                        Toast.makeText(OrderCancelActivity.this, orderCancelBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (TextUtils.equals(orderCancelBean.getReturnCode(), Constants.SUCCESS)) {
                        // Tourists see a refund message; all other accounts see an order-cancelled
                        // message.
                        Toast.makeText(OrderCancelActivity.this, userStatue == Constants.ACCOUNT_STATE_TOURIST ? "退款成功" : "订单取消成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_ORDER_REFRESH, ""));
                        finish();
                    } else {
                        // On a non-success code the screen stays open so the user can choose
                        // again; the server's message is shown as is.
                        Toast.makeText(OrderCancelActivity.this, orderCancelBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };
        OrderCancel orderCancel = new OrderCancel();
        orderCancel.setOrderId(orderId);
        orderCancel.setType(type);
        orderCancel.setReason(reason);
        Gson gson = new Gson();
        String route = gson.toJson(orderCancel);
        // The body is sent as application/json in UTF-8; the field names come from OrderCancel's
        // Gson serialization.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // The network call runs on the IO scheduler and the observer callbacks run on the main
        // thread, which the toasts and startActivity calls need.
        NetManager.getOrderApi().cancelOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelOrderObserver);
    }
}
