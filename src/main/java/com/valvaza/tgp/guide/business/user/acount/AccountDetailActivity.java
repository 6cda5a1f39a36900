/*
 * Shows the details of one account entry handed over in the launching Intent under the key
 * "object". onCreate binds the header views through ButterKnife, reads the entry, then calls
 * initView, which looks up the remaining views and copies the entry's fields into them. The entry
 * must be read before initView, because initView fills the views only when it is present. Tapping
 * the header back arrow closes the screen.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AccountList;
import com.valvaza.tgp.guide.net.Cans;

public class AccountDetailActivity extends BaseActivity {
    private String TAG = "SSSSS";
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;

    private TextView tv_money;//金额
    private TextView tv_user;//付款人姓名
    private TextView tv_desc;//付款描述
    private TextView tv_time;//消费生成时间
    private TextView tv_no;//流水号
    private AccountList.AccountListBean bean;
    private ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        // Set by the list screen from the tapped row; when the extra is absent this is null and
        // every detail view keeps what the layout gives it.
        bean = (AccountList.AccountListBean) getIntent().getSerializableExtra("object");
        initView();
    }

    private void initView() {
        headviewTitleTv.setText("账户明细");
        tv_user = (TextView) findViewById(R.id.account_d_payuser);
        tv_desc = (TextView) findViewById(R.id.account_d_desc);
        tv_money = (TextView) findViewById(R.id.account_d_money);
        tv_no = (TextView) findViewById(R.id.account_d_no);
        tv_time = (TextView) findViewById(R.id.account_d_time);
        iv_head = (ImageView) findViewById(R.id.zsr_img);

        if (bean != null) {
            // The avatar address is the picture base path plus the entry's head key; if loading
            // fails, the default avatar drawable is shown instead.
            Glide.with(this).load(Cans.PICTURE + bean.getHeadFsign())
                    .error(R.drawable.morentouxiang)
                    .into(iv_head);
            // The sign follows the action: with price 50, "add" shows "+ ¥50" and "subtract" shows
            // "- ¥50", while any other action leaves the amount view untouched.
            if (bean.getAction().equals("add")) {
                tv_money.setText("+ ¥" + bean.getPrice());
            } else if (bean.getAction().equals("subtract")) {
                tv_money.setText("- ¥" + bean.getPrice());
            }
            tv_user.setText(bean.getPayUserName());
            tv_desc.setText(bean.getMark());
            tv_time.setText(bean.getCreateTime());
            tv_no.setText(bean.getOrderId());
        }
    }


    @OnClick(R.id.headview_back_iv)
    public void onViewClicked() {
        finish();
    }
}
