/*
 * Shows the details of one withdrawal entry passed in the launching Intent under "object".
 * onCreate binds the header and arrival-time views with ButterKnife, reads the entry and then runs
 * initView. initView fills the amount, time and withdrawal number, and picks a title, an icon and
 * the arrival-time row's visibility from the entry's status. The header back arrow closes the
 * screen.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AccountList;

public class AccountDetailActivity1 extends BaseActivity {

    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;

    private TextView tv_money;//提现金额
    private TextView tv_no;//流水号
    private TextView tv_time;//提现时间
    private ImageView iv_head;//头像
    private AccountList.AccountListBean bean;
    private TextView tv_title;

    @BindView(R.id.withdraw_arrivaltimey_fl)
    FrameLayout withdrawArrivaltimeyFl;
    @BindView(R.id.withdraw_arrivaltimey_tv)
    TextView withdrawArrivaltimeyTv;
    private ImageView iv_back;//左上角返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail1);
        ButterKnife.bind(this);
        // This is the same key the list screen uses when it opens a cash-out entry; a null entry
        // leaves every detail view as the layout sets it.
        bean = (AccountList.AccountListBean) getIntent().getSerializableExtra("object");
        initView();
    }


    private void initView() {
        headviewTitleTv.setText("提现详情");
        iv_head = (ImageView) findViewById(R.id.withdraw_head_iv);
        tv_no = (TextView) findViewById(R.id.withdraw_d_no);
        tv_money = (TextView) findViewById(R.id.withdraw_d_money);
        tv_time = (TextView) findViewById(R.id.withdraw_d_time);
        tv_title = (TextView) findViewById(R.id.withdraw_d_title);
        if (bean != null) {
            // A withdrawal always leaves the account, so the amount always carries a minus sign; a
            // price of 100 reads "- ¥100".
            tv_money.setText("- ¥" + bean.getPrice());
            tv_time.setText(bean.getCreateTime());
            tv_no.setText(bean.getCashoutNo());
            // Only the success status shows the arrival-time row and fills it, and the pending and
            // failed statuses hide it. Any other status value changes neither the title, the icon
            // nor the row's visibility.
            if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                //1或2：处理中
                tv_title.setText("处理中");
                iv_head.setImageResource(R.drawable.img_order_wating);
                withdrawArrivaltimeyFl.setVisibility(View.GONE);
            } else if (bean.getStatus() == 4) {
                //提现成功4
                tv_title.setText("交易成功");
                iv_head.setImageResource(R.drawable.zhifuxuanzhong);
                withdrawArrivaltimeyFl.setVisibility(View.VISIBLE);
                withdrawArrivaltimeyTv.setText(bean.getArrivalTime());
            } else if (bean.getStatus() == 8) {
                //提现失败8
                tv_title.setText("交易失败");
                iv_head.setImageResource(R.drawable.img_order_error);
                withdrawArrivaltimeyFl.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.headview_back_iv)
    public void onViewClicked() {
        finish();
    }
}
