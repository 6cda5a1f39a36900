/*
 * Shows a bill list screen. initview fills the list with two default-constructed AccountList
 * entries and binds them through AccountListAdapter. Tapping any row opens AccountDetailActivity,
 * and the back icon finishes the screen.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.AccountListAdapter;
import com.valvaza.tgp.guide.bean.AccountList;
import com.valvaza.tgp.guide.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//账单明细界面
public class AccountListActivity extends BaseActivity {
    private List<AccountList> aList = new ArrayList<>();
    private AccountListAdapter accountListAdapter;
    private ListView lv;
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        initview();
    }

        /**
         * Runs once from onCreate, after setContentView, so the findViewById calls succeed.
         * Calling it again would append two more entries, because aList is never cleared.
         */
        public void initview(){

        // Adds exactly two empty entries, so the list shows two rows.
        for (int i=0;i<2;i++){
            AccountList c  = new AccountList();
            aList.add(c);
        }
        accountListAdapter = new AccountListAdapter(aList, R.layout.item_account_list, this);
        lv = (ListView) findViewById(R.id.account_list_lv);
        lv.setAdapter(accountListAdapter);
            // The tapped position is ignored: every row opens the same detail screen with no
            // extras.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(AccountListActivity.this, AccountDetailActivity.class);
                    startActivity(i);
                }
            });
            iv_back = (ImageView) findViewById(R.id.account_list_iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


    }

}
