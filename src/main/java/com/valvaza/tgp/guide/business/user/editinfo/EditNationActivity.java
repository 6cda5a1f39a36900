/*
 * Shows a list of nation entries in a MyListView with a back button. initview wires the back image
 * to finish the screen. It then fills the list with two newly constructed, default Nation objects
 * and hands them to NationAdapter with the item_nation layout. Row taps are received but do
 * nothing.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Nation;
import com.valvaza.tgp.guide.business.user.NationAdapter;
import com.valvaza.tgp.guide.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class EditNationActivity extends BaseActivity {
    private MyListView lv_nation;
    private NationAdapter nationAdapter;
    private ImageView iv_back;
    /**
     * The adapter reads its rows from this list, which holds the two entries added in initview.
     */
    private List<Nation> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nation);
        initview();
    }

    public void initview() {
        iv_back = (ImageView) findViewById(R.id.nations_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each pass adds a fresh Nation with no fields set, so the two rows show whatever
        // NationAdapter draws for default values.
        for (int i = 0; i < 2; i++) {
            Nation nation = new Nation();
            list.add(nation);
        }
        nationAdapter = new NationAdapter(list, R.layout.item_nation, this);
        lv_nation = (MyListView) findViewById(R.id.nation_lv);
        lv_nation.setAdapter(nationAdapter);
        // The item click handler is empty, so tapping a row neither selects anything nor returns a
        // result.
        lv_nation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

}
