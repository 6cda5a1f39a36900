/*
 * Shows the pictures of one footmark entry, one image view per FileUrlResultBean, loading each
 * file through Glide.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.FootMark;

import java.util.List;

public class FootMarkGvPicAdapter extends MyBaseAdapter<FootMark.ResultBean.FileUrlResultBean> {

    private List<FootMark.ResultBean.FileUrlResultBean> mList;
    private Context context;

    public FootMarkGvPicAdapter(List<FootMark.ResultBean.FileUrlResultBean> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findID(R.id.item_complain_status_pic);
        // The full address is Cans.PICTURE plus the bean's url, and the default head image is
        // shown if loading fails.
        Glide.with(context).load(Cans.PICTURE + mList.get(position).getUrl()).error(R.mipmap.morentouxiang).into(imageView);

    }
}
