/*
 * Binds a list of image URLs to rows, loading each image into the cover view with a fallback
 * drawable and setting the status icon to a selected or unselected drawable, depending on whether
 * the row's position equals the stored selection index.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.widget.ImageView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ImageLoader;

import java.util.List;

public class CoverAdapter extends MyBaseAdapter<String>{
    /**
     * Selected row index; starts at 0, so the first row shows as selected until setSeclection is
     * called.
     */
    private int clickStatus=0;
    private Context context;
    private List<String> mList;
    public CoverAdapter(List<String> lists, int layoutId, Context context) {
        super(lists, layoutId, context);
        this.mList = lists;
        this.context = context;
    }
    /**
     * Only stores the index; rows already drawn keep their icon until the adapter rebinds them.
     */
    public  void setSeclection(int position) {
        clickStatus = position;
    }
    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        ImageView iv_status = (ImageView) viewHolder.findID(R.id.item_cover_iv_img);
        ImageView  iv_cover= (ImageView) viewHolder.findID(R.id.item_cover_iv);
        ImageLoader.displayWithError(mList.get(position), iv_cover, R.drawable.morentu_xhdpi2);
        if(clickStatus==position){
            iv_status.setImageResource(R.drawable.xuanzhong1);
        }else {
            iv_status.setImageResource(R.drawable.xuanzhong2);
        }


    }

}
