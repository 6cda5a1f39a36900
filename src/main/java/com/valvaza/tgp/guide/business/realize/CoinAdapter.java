/*
 * Binds a list of coin records into a recycler list, each row showing a mark, a creation time and
 * a number. The last row can use a footer layout that, besides its record, shows either a loading
 * spinner or an all-loaded message, chosen by the isLoadOver flag. setShowBomttom turns the footer
 * off so the last row uses the plain layout.
 */
package com.valvaza.tgp.guide.business.realize;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CoinItemInfo;

public class CoinAdapter extends EasyRecyclerViewAdapter {

    private OnClickEvent listener;
    private Activity context;
    private boolean showBomttom = true;

    public CoinAdapter(Activity context) {
        this.context = context;
    }


    @Override
    public int[] getItemLayouts() {
        // Listed in the order of the type values 0 and 1 that getRecycleViewItemType returns, so 0
        // is the ordinary row and 1 the footer.
        return new int[]{R.layout.item_coin, R.layout.item_coin_bottom};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, final int position) {
        final CoinItemInfo coinItemInfo = (CoinItemInfo) getItem(position);
        LinearLayout coinTopFl = (LinearLayout) viewHolder.findViewById(R.id.item_coin_top_fl);
        // Every row, footer included, gets a fixed width and height read from the x750 and y130
        // dimension resources. Both layouts therefore need the coin views, since they are looked
        // up for every row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (YWChannel.getResources().getDimension(R.dimen.x750)), (int) (YWChannel.getResources().getDimension(R.dimen.y130)));
        coinTopFl.setLayoutParams(params);
        TextView tv_mark = (TextView) viewHolder.findViewById(R.id.kkb_tv_mark);
        TextView tv_date = (TextView) viewHolder.findViewById(R.id.kkb_tv_signup_date);
        TextView tv_num = (TextView) viewHolder.findViewById(R.id.kkb_tv_signup_num);

        tv_mark.setText(coinItemInfo.getMark());
        tv_date.setText(coinItemInfo.getCreateTime());
        tv_num.setText(coinItemInfo.getNum() + "");

        // Only the footer type gets extra binding; ordinary rows keep just the three text fields
        // set above.
        switch (getRecycleViewItemType(position)) {
            case 1: {
                ProgressBar bottomBar = (ProgressBar) viewHolder.findViewById(R.id.item_bottom_progressbar);
                TextView bottomTv = (TextView) viewHolder.findViewById(R.id.item_bottom_tv);
                if (isLoadOver) {
                    bottomBar.setVisibility(View.GONE);
                    bottomTv.setText("已加载全部明细");
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomTv.setText("正在加载");
                }
            }
        }

    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Type 1 goes only to the last position and only while showBomttom is true. With 5 items,
        // position 4 is the footer. An empty list gives size-1 = -1, which no position matches.
        return position == mList.size() - 1 && showBomttom ? 1 : 0;
    }

    public void setClickEventListner(OnClickEvent listener) {
        this.listener = listener;
    }

    public void setShowBomttom(boolean showBomttom) {
        this.showBomttom = showBomttom;
    }

    public interface OnClickEvent {
        void OnClick(View v, int position);
    }

}
