/*
 * Shows a nationality list with a back button. initview fills the list with two Nation objects
 * built by the default constructor and binds them through NationAdapter, so the screen shows two
 * rows. Tapping a row calls an empty handler.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.NationAdapter;
import com.valvaza.tgp.guide.bean.Nation;
import com.valvaza.tgp.guide.view.MyListView;
import com.valvaza.tgp.guide.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：国籍
 */
public class NationActivity extends BaseActivity{
    private ImageView iv_back;
    private MyListView lv_nation;
    private List<Nation> list = new ArrayList<>();
    private NationAdapter nationAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nation);
        initview();
    }

    public void initview(){
        iv_back = (ImageView) findViewById(R.id.nations_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The row count is fixed at two, and no field of any Nation is set here.
        for(int i =0;i<2;i++){
            Nation nation = new Nation();
            list.add(nation);
        }
        nationAdapter = new NationAdapter(list,R.layout.item_nation,NationActivity.this);
        lv_nation = (MyListView)findViewById(R.id.nation_lv);
        lv_nation.setAdapter(nationAdapter);
        // The handler body is empty, so selecting a row neither returns a result nor closes the
        // screen.
        lv_nation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }
}
