/*
 * Binds one picture per grid cell from a list of image file names, loaded through Glide with a
 * small thumbnail first. When Tag is set to 0 before binding, each cell also shows a delete icon
 * wired to the listener given at construction.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvaza.tgp.guide.R;

import java.util.List;

public class GuideInfoPicAdapter extends MyBaseAdapter<String> {
    private List<String> mList;
    private Context context;
    public GuideInfoPicAdapter(List<String> list, int resId, Context context) {
        super(list, resId, context);
        this.mList=list;
        this.context=context;
    }
    private View.OnClickListener listener;
    public GuideInfoPicAdapter(List<String> list, int resId, Context context,View.OnClickListener listener) {
        super(list, resId, context);
        this.mList=list;
        this.context=context;
        this.listener=listener;
    }
    /**
     * 1 by default. Only 0 switches on the delete icon. Any other value leaves the icon as the
     * layout or an earlier bind left it.
     */
    private int Tag=1;
    public void setTag(int tag){
        Tag=tag;
    }
    public int getPos(){
        return pos;
    }
    private int pos;
    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        // With an empty list nothing is bound.
        if (mList.size()>0) {
            ImageView iv_img = (ImageView) viewHolder.findID(R.id.item_pic_img);
            Glide.with(context).load("http://images.example/file/img/view/" + mList.get(position)).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.1f).error(R.mipmap.morentouxiang).into(iv_img);
          if (Tag==0){
              ImageView iv_delete=(ImageView)viewHolder.findID(R.id.item_pic_delete);
              iv_delete.setVisibility(View.VISIBLE);
              // Every cell shares the same listener, so the view passed to onClick is the only
              // thing that tells cells apart.
              iv_delete.setOnClickListener(listener);

          }
        }
    }
}
