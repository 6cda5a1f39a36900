/*
 * Fills a note card from a note entry: the cover and the author's avatar through Glide, view,
 * reply and like counts, publish time, region title and up to three tags. Tapping the author block
 * opens FootmarkActivity for that author's guide. The list and context are kept alongside the base
 * class's copies for use in bindData.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Notes;
import com.valvaza.tgp.guide.ui.activity.FootmarkActivity;

import java.util.List;

public class HomeRequestAdapter extends MyBaseAdapter<Notes.ResultBean> {

    private List<Notes.ResultBean> mList;
    private Context context;

    public HomeRequestAdapter(List<Notes.ResultBean> list, int resId, Context context) {
        super(list, resId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        ImageView iv_head = (ImageView) viewHolder.findID(R.id.item_notes_head);//用户头像
        TextView tv_like = (TextView) viewHolder.findID(R.id.item_notes_like);//点赞
        TextView tv_reply = (TextView) viewHolder.findID(R.id.item_notes_reply);//回复
        TextView tv_labe3 = (TextView) viewHolder.findID(R.id.item_notes_tv_labe3);//标签1
        TextView tv_labe2 = (TextView) viewHolder.findID(R.id.item_notes_tv_labe2);//标签2
        TextView tv_labe1 = (TextView) viewHolder.findID(R.id.item_notes_tv_labe1);//标签3
        TextView tv_viewnum = (TextView) viewHolder.findID(R.id.item_notes_viewnum);//浏览量
        TextView tv_name = (TextView) viewHolder.findID(R.id.item_notes_tv_name);//昵称
        TextView tv_time = (TextView) viewHolder.findID(R.id.item_notes_tv_time);//时间
        TextView tv_destination = (TextView) viewHolder.findID(R.id.item_notes_tv_destination);//所属地区
        ImageView iv_bg = (ImageView) viewHolder.findID(R.id.item_notes_iv_view);//笔记封面
        LinearLayout ll_name_head = (LinearLayout) viewHolder.findID(R.id.ll_head_name);//用户信息布局

        // The cover falls back to zuji1 when loading fails, and the avatar falls back to the
        // default head image.
        Glide.with(context).load("http://images.example/file/img/view/" + mList.get(position).getFsign()).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.1f).error(R.mipmap.zuji1).into(iv_bg);
        Glide.with(context).load("http://images.example/file/img/view/" + mList.get(position).getUserHeadFsign()).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.1f).error(R.mipmap.morentouxiang).into(iv_head);
        tv_name.setText(mList.get(position).getUserName()); //昵称
        // Appending "" turns the number into text. TextView.setText(int) would read the number as
        // a string resource id.
        tv_viewnum.setText(mList.get(position).getViewNumShow() + "");//浏览量
        tv_reply.setText(mList.get(position).getCommentNum() + "");//回复量
        tv_like.setText(mList.get(position).getLikeNum() + "");//点赞量
        tv_destination.setText(mList.get(position).getTitle());//目的地
        //用户头像点击
        ll_name_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FootmarkActivity.class);
                // FootmarkActivity receives the author's guide under the extra key "guideId".
                intent.putExtra("guideId", mList.get(position).getGuideId());
                context.startActivity(intent);
            }
        });
        tv_time.setText(mList.get(position).getPublishTime());//时间

        // Tags fill the views in reverse name order: the first goes to tv_labe3, the second to
        // tv_labe2 and the third to tv_labe1. For example, 2 tags show labe3 and labe2 and hide
        // labe1. With 5 tags only the first three appear.
        if (mList.get(position).getTags() != null) {
            int tagCount = mList.get(position).getTags().size();
            // All three are made visible first, because a recycled row may have hidden some of
            // them for an earlier entry.
            tv_labe2.setVisibility(View.VISIBLE);
            tv_labe1.setVisibility(View.VISIBLE);
            tv_labe3.setVisibility(View.VISIBLE);
            if (tagCount > 0 && tagCount < 2) {
                tv_labe3.setText(mList.get(position).getTags().get(0));
                tv_labe2.setVisibility(View.GONE);
                tv_labe1.setVisibility(View.GONE);
            } else if (tagCount >= 2 && tagCount < 3) {
                tv_labe3.setText(mList.get(position).getTags().get(0));
                tv_labe2.setText(mList.get(position).getTags().get(1));
                tv_labe1.setVisibility(View.GONE);
            } else if (tagCount >= 3) {
                tv_labe3.setText(mList.get(position).getTags().get(0));
                tv_labe2.setText(mList.get(position).getTags().get(1));
                tv_labe1.setText(mList.get(position).getTags().get(2));
            }else if (tagCount<1){
                tv_labe2.setVisibility(View.INVISIBLE);
                tv_labe1.setVisibility(View.INVISIBLE);
                tv_labe3.setVisibility(View.INVISIBLE);
            }
        }else {
            tv_labe2.setVisibility(View.GONE);
            tv_labe1.setVisibility(View.GONE);
            tv_labe3.setVisibility(View.GONE);
        }
    }
}
