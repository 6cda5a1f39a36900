/*
 * Renders one comment per row from the shared list: the author's avatar and name, the comment
 * text, and its creation time. When a comment has a reply user, the text is prefixed with "@" and
 * that user name, and only that prefix is colored.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.FootmarkComment;
import com.valvaza.tgp.guide.utils.ImageLoader;

import java.util.List;

public class FootmarkCommentAdapter extends MyBaseAdapter<FootmarkComment.ResultBean> {
    /**
     * Same list instance given to the base class; rows are read from it by position, so the
     * activity's changes appear after notification.
     */
    private  List<FootmarkComment.ResultBean> mList;
    private Context context;

    public FootmarkCommentAdapter(List<FootmarkComment.ResultBean> lists, int layoutId, Context context) {
        super(lists, layoutId, context);
        this.mList = lists;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        ImageView iv_head= (ImageView) viewHolder.findID(R.id.item_comment_head);
        ImageLoader.display(mList.get(position).getCreatorHeadsign(),iv_head);
        TextView tv_name= (TextView) viewHolder.findID(R.id.item_comment_tv_name);
        tv_name.setText(mList.get(position).getCreator());
        TextView tv_comment= (TextView) viewHolder.findID(R.id.item_comment_tv_view);
        if(mList.get(position).getReplyUser()!=null){
            // The reply user and the content are joined with no separator in between.
            SpannableStringBuilder style_red_string=new SpannableStringBuilder("@"+mList.get(position).getReplyUser()+mList.get(position).getContent());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.importance_blue_uncheck));
            // The span covers "@" plus the name, so length + 1 characters; a reply user "Li"
            // colors indices 0 to 2 of "@Li..." and leaves the content in the default color.
            style_red_string.setSpan(redSpan,0,mList.get(position).getReplyUser().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment.setText(style_red_string);
        }else {
            tv_comment.setText(mList.get(position).getContent());
        }
        TextView tv_time= (TextView) viewHolder.findID(R.id.item_comment_tv_time);
        tv_time.setText(mList.get(position).getCreateTime());
    }
}
