/*
 * Lists contact orders. It finds its views by id, fills the list with five empty ContactOrder
 * entries, shows them through ContactOrderAdapter with the item_contacts_order layout, and opens
 * OrderListFinishActivity when any row is tapped.
 */
package com.valvaza.tgp.guide.business.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.ContactOrder;
import com.valvaza.tgp.guide.business.order.OrderListFinishActivity;
import com.valvaza.tgp.guide.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ContactsOrderlistActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ContactOrderAdapter contactOrderAdapter;
    private List<ContactOrder> mList = new ArrayList<ContactOrder>();
    private MyListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_orderlist);

        initView();
    }

    public void initView() {
        iv_back = (ImageView) findViewById(R.id.contacts_order_iv_back);
        // The back arrow closes the screen through its own anonymous listener; the activity's
        // onClick is not attached to this view.
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContactsOrderlistActivity.this.finish();
            }
        });

        //假数据
        for (int i = 0; i < 5; i++) {
            ContactOrder order = new ContactOrder();
            mList.add(order);
        }
        // The adapter is built over the same list object that was just filled, so the five entries
        // are what the list view shows.
        contactOrderAdapter = new ContactOrderAdapter(mList, R.layout.item_contacts_order, this);
        lv = (MyListView) findViewById(R.id.contacts_order_lv);
        lv.setAdapter(contactOrderAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Every row opens the same screen; neither the position nor the id is passed in
                // the Intent.
                Intent intent = new Intent(ContactsOrderlistActivity.this, OrderListFinishActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


}
