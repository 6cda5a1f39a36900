/*
 * Binds a hot-city card: Chinese and English names as text, and the city image loaded through
 * Glide with rounded corners and a default city image if loading fails.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.HotArea;
import com.valvaza.tgp.guide.custom.GlideRoundTransform;

import java.util.List;

public class HotCityAdapter extends MyBaseAdapter<HotArea.HotDistrictListBean> {

    private  List<HotArea.HotDistrictListBean> mList;
    private Context context;
    /**
     * Reassigned on every bind, so it only ever refers to the name view of the row bound last.
     */
    private  TextView tv_cname;
    public HotCityAdapter(List<HotArea.HotDistrictListBean> list, int resId, Context context) {
        super(list, resId, context);
        this.context=context;
        mList=list;

    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
         tv_cname=(TextView)viewHolder.findID(R.id.item_hotcity_name);
        TextView tv_ename=(TextView)viewHolder.findID(R.id.item_hotcity_ename);
        ImageView iv_pic=(ImageView)viewHolder.findID(R.id.item_hotcity_pic);
        tv_cname.setText(mList.get(position).getCname());
        tv_ename.setText(mList.get(position).getEname());
        Glide.with(context).load("http://images.example/file/img/view/"+mList.get(position).getHeadFsign())
                .error(R.mipmap.chengshimoren).transform(new GlideRoundTransform(context)).into(iv_pic);

    }

}
