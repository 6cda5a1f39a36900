/*
 * Offline screen that binds its header and retry views with ButterKnife and sets its title. It
 * closes on the back icon, or when a retry finds the network connected; otherwise it stays open
 * and shows a toast.
 */
package com.valvaza.tgp.guide.business.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.NetUtils;

public class UnNetWorkActivity extends Activity {

    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.unnetwork_retry_tv)
    TextView unnetworkRetryTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unnetwork);
        // Must follow setContentView so the bound fields can be found, and must precede setText,
        // which reads one of them.
        ButterKnife.bind(this);
        headviewTitleTv.setText("网络连接");
    }

    @OnClick({R.id.headview_back_iv, R.id.unnetwork_retry_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.unnetwork_retry_tv://点击重新尝试
                // Connectivity is checked only when retry is tapped. Finishing then removes this
                // screen and returns to the one beneath it.
                if (NetUtils.isNetworkConnected(this)){
                    finish();
                }else {
                    Toast.makeText(this, "当前无网络,请检查网络连接", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
