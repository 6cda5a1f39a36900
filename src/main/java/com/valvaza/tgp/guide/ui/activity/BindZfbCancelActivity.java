/*
 * Shows a static screen whose only action is the back icon, which finishes it.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.valvaza.tgp.guide.R;

/**
 * Extends AppCompatActivity directly rather than the BaseActivity the other screens here use.
 */
public class BindZfbCancelActivity extends AppCompatActivity {
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfb_cancel);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.cancel_bind_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
