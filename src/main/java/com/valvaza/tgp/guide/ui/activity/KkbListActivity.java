/*
 * Shows the kkb list layout and nothing else, with no data or listeners attached.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvaza.tgp.guide.R;

public class KkbListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kkb_list);
    }
}
