/*
 * Lists languages and marks those found in a separately supplied selection list. The selection is
 * matched by languageId and can be swapped at any time.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.GuideInfo;
import com.valvaza.tgp.guide.bean.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends MyBaseAdapter<Language.PageInfoBean.ListBean> {

    private List<Language.PageInfoBean.ListBean> mList;
    private Context context;
    /**
     * Starts empty rather than null, so rows can be bound before any selection is supplied.
     */
    private  List<GuideInfo.GuideBean.LanguageListBean> list1=new ArrayList<>();

    public LanguageAdapter(List<Language.PageInfoBean.ListBean> list, int resId, Context context) {
        super(list, resId, context);
        mList=list;
        this.context=context;
    }

    /**
     * Stores the given list itself, not a copy, and then rebinds the visible rows so their marks
     * follow the new selection.
     */
    public void setCheckItemPosition(List<GuideInfo.GuideBean.LanguageListBean> list1) {
        this.list1 = list1;
        Log.e("-----------", "setCheckItemPosition:  "+list1.toString() );
        notifyDataSetChanged();
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        Language.PageInfoBean.ListBean bean=mList.get(position);
        TextView tv_name=(TextView)viewHolder.findID(R.id.item_language_name);//语种
        ImageView iv_status=(ImageView)viewHolder.findID(R.id.item_language_status);//默认和选中
        // A row is marked when any selected entry has the same languageId. This loop only ever
        // sets the selected image. The layout shows no image, so a reused row is cleared first.
        iv_status.setImageDrawable(null);
        for (int i=0;i<list1.size();i++){
            Log.e("----------------", "bindData: "+bean.getLanguageId()+list1.get(i).getLanguageId());
                // Matching compares languageId with equals. The selected entry's id must not be
                // null.
                if (list1.get(i).getLanguageId().equals(bean.getLanguageId()))
                iv_status.setImageResource(R.mipmap.xuanzhong1);
        }
        tv_name.setText(mList.get(position).getCname());

    }

}
