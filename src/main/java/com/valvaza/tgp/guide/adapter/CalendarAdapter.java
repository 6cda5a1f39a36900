/*
 * Binds one calendar cell per DateListBean, showing the day of the month cut from the bean's date
 * string and a price prefixed with ￥. The serviceStatus value picks the text colour and background
 * image. Status 4 shows no price, status 2 has its own colour and background, and status 1 shares
 * one look with every other value. A bean with a null date shows as an empty cell.
 */
package com.valvaza.tgp.guide.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Calenda;

import java.util.List;

public class CalendarAdapter extends MyBaseAdapter<Calenda.DateListBean> {

    private List<Calenda.DateListBean> mList;
    private Context context;
    private String TAG = "asdf";

    public CalendarAdapter(List<Calenda.DateListBean> list, int layoutId, Context context) {

        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    /**
     * setBackground(Drawable) exists only from API 16 (Jelly Bean), which is why this method is
     * marked with that target.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindData(ViewHolder holder, int position) {

        TextView tv_date = (TextView) holder.findID(R.id.item_cal_date);
        TextView tv_money = (TextView) holder.findID(R.id.item_cal_money);
        Calenda.DateListBean bean = mList.get(position);
        if (bean.getIsServicedate() != null) {
            if (bean.getServiceStatus() == 4) {
                // substring(8, 10) takes the characters at index 8 and 9, which are the day of the
                // month for a string shaped like yyyy-MM-dd. A date string shorter than 10
                // characters throws StringIndexOutOfBoundsException here and in the other
                // branches.
                tv_date.setText(bean.getIsServicedate().substring(8, 10));
                tv_date.setTextColor(context.getResources().getColor(R.color.support_text_a));
                tv_date.setBackground(context.getResources().getDrawable(R.mipmap.xiuxiri));
                tv_money.setText("");
            } else if (bean.getServiceStatus() == 2) {
                tv_date.setText(bean.getIsServicedate().substring(8, 10));
                tv_date.setTextColor(context.getResources().getColor(R.color.support_text_b));
                tv_date.setBackground(context.getResources().getDrawable(R.mipmap.datebg));
                tv_money.setText("￥" + bean.getPrice());

            } else if (bean.getServiceStatus() == 1) {
                tv_date.setTextColor(context.getResources().getColor(R.color.action_text));
                tv_date.setText(bean.getIsServicedate().substring(8, 10));

                tv_date.setBackground(context.getResources().getDrawable(R.mipmap.quanxuanzhuangtai));
                tv_money.setText("￥" + bean.getPrice());

            } else {
                tv_date.setText(bean.getIsServicedate().substring(8, 10));
                tv_date.setTextColor(context.getResources().getColor(R.color.action_text));
                tv_date.setBackground(context.getResources().getDrawable(R.mipmap.quanxuanzhuangtai));

                if (String.valueOf(bean.getPrice()) != null) {
                    tv_money.setText("￥" + bean.getPrice());
                } else {
                    tv_money.setText("");

                }

            }
        } else {
            // Only the two texts are reset here. The text colour and background keep whatever
            // values the view already had.
            tv_date.setText("");
            tv_money.setText("");

        }
    }
}
