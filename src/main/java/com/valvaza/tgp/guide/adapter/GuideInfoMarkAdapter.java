/*
 * Shows footmark entries in a list with three row layouts, chosen by how many images an entry has:
 * none or one, exactly two, or three and more. getItemViewType picks the layout and
 * getViewTypeCount reports three recycling pools, so a recycled row always comes back with the
 * holder type that matches its tag. getView either inflates a row and caches its views in a holder
 * stored as the view tag, or reads that holder back, and then binds text and images. One- and
 * two-image rows load each picture through Glide. Rows with three or more images feed a grid
 * through a FootMarkGvPicAdapter that each row keeps.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.FootMark;
import com.valvaza.tgp.guide.custom.MyGridView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideInfoMarkAdapter extends BaseAdapter{
    private Context context;
    private List<FootMark.ResultBean> mList;
    /**
     * VIEW_TYPE must equal the number of distinct TYPE_ values, and each TYPE_ must fall in
     * 0..VIEW_TYPE-1, because the list uses the type as an index into its recycling pools.
     */
    final int VIEW_TYPE = 3;//view种类
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    public GuideInfoMarkAdapter(List<FootMark.ResultBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the image count to a layout. For example, 5 images give TYPE_3, 2 give TYPE_2, and
        // 1 or 0 give TYPE_1. getFileUrlResult must not be null for any entry.
        return (mList.get(position).getFileUrlResult().size() >= 3 ? TYPE_3 : (mList.get(position).getFileUrlResult().size() == 2 ? TYPE_2 : TYPE_1));
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1=null;
        ViewHolder2 holder2=null;
        ViewHolder3 holder3=null;
        int type = getItemViewType(position);
        // convertView is only non-null when the list recycles a row from the pool of this same
        // type, so the casts in the else branch match the holder that was stored.
        if (convertView==null) {
            switch (type) {
                case TYPE_1:
                    convertView=LayoutInflater.from(context).inflate(R.layout.item_guideinfo_footmark1, parent, false);
                    holder1=new ViewHolder1();
                    holder1.tv_desc =convertView.findViewById(R.id.footmark1_summary);
                    holder1.iv_pic = convertView.findViewById(R.id.footmark1_pic);
                    holder1.tv_adr = convertView.findViewById(R.id.footmark1_address);
                    holder1.tv_time =  convertView.findViewById(R.id.footmark1_creatime);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView=LayoutInflater.from(context).inflate(R.layout.item_guideinfo_footmark2, parent, false);
                    holder2=new ViewHolder2();
                    holder2.tv_desc =  convertView.findViewById(R.id.footmark2_summary);
                    holder2.iv_pic1 =  convertView.findViewById(R.id.footmark2_pic1);
                    holder2.iv_pic2 =  convertView.findViewById(R.id.footmark2_pic2);
                    holder2.tv_adr =  convertView.findViewById(R.id.footmark2_adr);
                    holder2.tv_time =  convertView.findViewById(R.id.footmark2_creatime);
                    convertView.setTag(holder2);
                    break;
                case TYPE_3:
                    convertView=LayoutInflater.from(context).inflate(R.layout.item_guideinfo_footmark3, parent, false);
                    holder3=new ViewHolder3();
                    // The entry's image list is copied into the holder's own list when the row is
                    // inflated and again on every bind. The grid adapter wraps this list.
                    holder3.pList.addAll(mList.get(position).getFileUrlResult());
                    holder3.gv_pic=  convertView.findViewById(R.id.item_guideinfo_footmark3_gv);
                    holder3.tv_desc =  convertView.findViewById(R.id.footmark3_summary);
                    holder3.tv_adr =  convertView.findViewById(R.id.footmark3_adr);
                    holder3.tv_time =  convertView.findViewById(R.id.footmark3_creatime);
                    // Keeps the grid from taking focus, so taps on the row still reach the list's
                    // item click handling.
                    holder3.gv_pic.setFocusable(false);
                    // The grid adapter is created once per inflated row and wraps the holder's
                    // pList. Later binds only refill that list.
                    holder3.adapter=new FootMarkGvPicAdapter(holder3.pList,R.layout.item_footmark3_pic,context);
                    convertView.setTag(holder3);
                    break;
            }
            // Applies AutoLayout's screen scaling once, to freshly inflated rows only. Recycled
            // rows were already scaled.
            AutoUtils.autoSize(convertView);
        } else {
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE_3:
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_1:
                holder1.tv_time.setText(mList.get(position).getCreatetime());//创建时间
                // The leading tab characters indent the first line of the summary.
                holder1.tv_desc.setText("\t\t\t\t"+mList.get(position).getTextsign());//简介
                holder1.tv_adr.setText(mList.get(position).getAddress());
                // TYPE_1 also covers entries with no images. Those load the default drawable, so a
                // recycled row never keeps the previous entry's picture.
                if (mList.get(position).getFileUrlResult().size()>0){
                    Glide.with(context).load("http://images.example/file/img/view/"+mList.get(position).getFileUrlResult().get(0).getUrl()).error(R.mipmap.morentouxiang).into(holder1.iv_pic);
                }else {
                    Glide.with(context).load(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang).into(holder1.iv_pic);
                }
                break;
            case TYPE_2:
                holder2.tv_time.setText(mList.get(position).getCreatetime());//创建时间
                holder2.tv_adr.setText(mList.get(position).getAddress());
                holder2.tv_desc.setText("\t\t\t\t"+mList.get(position).getTextsign());//简介
                if (mList.get(position).getFileUrlResult().size()>0){

                    Glide.with(context).load("http://images.example/file/img/view/"+mList.get(position).getFileUrlResult().get(0).getUrl()).error(R.mipmap.morentouxiang).into(holder2.iv_pic1);
                    // For TYPE_2 the size is exactly 2, so this check always passes. It only
                    // guards the index.
                    if (mList.get(position).getFileUrlResult().size()>1){
                        Glide.with(context).load("http://images.example/file/img/view/"+ mList.get(position).getFileUrlResult().get(1).getUrl()).error(R.mipmap.morentouxiang).into(holder2.iv_pic2);
                    }
                }

                break;
            case TYPE_3:
                // Clearing before refilling leaves exactly this entry's images in the shared list.
                // Setting the adapter again makes the grid rebuild its cells from the refreshed
                // list.
                holder3.pList.clear();
                holder3.pList.addAll(mList.get(position).getFileUrlResult());
                holder3.gv_pic.setAdapter(holder3.adapter);
                holder3.tv_desc.setText("\t\t\t\t"+mList.get(position).getTextsign());//简介
                holder3.tv_adr.setText(mList.get(position).getAddress());
                holder3.tv_time.setText(mList.get(position).getCreatetime());
                break;
        }
        return convertView;
    }
    /**
     * Holder for single-image rows. It caches the views found at inflation so a bind does no
     * lookups.
     */
    class ViewHolder1  {
        TextView tv_desc,tv_adr,tv_time;
        ImageView iv_pic;
    }
    class ViewHolder2  {
        TextView tv_desc,tv_adr,tv_time;
        ImageView iv_pic1,iv_pic2;

    }
    /**
     * Holder for grid rows. It owns the list its grid adapter reads, so each row's grid is
     * independent of other rows.
     */
    class ViewHolder3  {
        MyGridView gv_pic;
        TextView tv_desc,tv_adr,tv_time;
        List<FootMark.ResultBean.FileUrlResultBean> pList=new ArrayList<>();
        FootMarkGvPicAdapter adapter;

    }
}
