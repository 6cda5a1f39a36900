/*
 * Renders one account-history row per list entry: the payer name with a remark, a signed amount,
 * the creation time and the payer's avatar. The adapter keeps its own reference to the list it
 * hands to the base class, so bindData reads each bean by position from that same list.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Context;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AccountList;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

import java.util.List;

public class AccountListAdapter extends MyBaseAdapter<AccountList.AccountListBean> {
    private List<AccountList.AccountListBean> mList;
    private Context context;

    public AccountListAdapter(List<AccountList.AccountListBean> list, int resId, Context context) {
        super(list, resId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {

        TextView tv_detail = (TextView) viewHolder.findID(R.id.item_account_detail_tv);
        TextView tv_money = (TextView) viewHolder.findID(R.id.item_account_tv_money);
        TextView tv_time = (TextView) viewHolder.findID(R.id.item_account_tv_time);
        CircleImageView iv_head = (CircleImageView) viewHolder.findID(R.id.item_account_user_img);

        // The two spaces separate payer name from remark; string concatenation turns a null from
        // either getter into the text "null".
        tv_detail.setText(mList.get(position).getPayUserName() + "  " + mList.get(position).getMark());
        // With no action the amount cell is cleared, so a recycled row does not keep an earlier
        // row's amount.
        if (mList.get(position).getAction() != null) {
            if (mList.get(position).getAction().equals("add")) {
                tv_money.setText("+ \u00A5" + mList.get(position).getPrice());
            } else if (mList.get(position).getAction().equals("subtract")) {
                // The minus comes from the label and Math.abs drops any sign already on the price,
                // so prices of 30 and -30 both show as "- ¥" followed by 30.
                tv_money.setText("- \u00A5" + Math.abs(mList.get(position).getPrice()));
            } else {
                // Any other action shows the raw price with no added sign, so a negative price
                // keeps its own minus.
                tv_money.setText("\u00A5 " + mList.get(position).getPrice());
            }
        } else {
            tv_money.setText("");
        }

        // Appending an empty string turns whatever getCreateTime returns into text for setText.
        tv_time.setText(mList.get(position).getCreateTime() + "");
        ImageLoader.display(mList.get(position).getHeadFsign(), iv_head);
    }
}
