/*
 * Binds each footmark comment row with the commenter's head image, name, comment text and creation
 * time. When the comment replies to someone, the text is prefixed with @ and that user's name, and
 * only the prefix is coloured.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.FootmarkComment;

import java.util.List;

public class FootmarkCommentAdapter extends MyBaseAdapter<FootmarkComment.ResultBean> {
    private List<FootmarkComment.ResultBean> mList;
    private Context context;

    public FootmarkCommentAdapter(List<FootmarkComment.ResultBean> list, int layoutId, Context context) {
        super(list, layoutId, context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        /*控件 头像  名字  内容  回复对象 回复内容  时间*/
        ImageView iv_head = (ImageView) holder.findID(R.id.item_comment_head);
        Glide.with(context).load(Cans.PICTURE + mList.get(position).getCreatorHeadsign()).error(R.mipmap.morentouxiang).into(iv_head);
        TextView tv_name = (TextView) holder.findID(R.id.item_comment_tv_name);
        tv_name.setText(mList.get(position).getCreator());
        TextView tv_comment = (TextView) holder.findID(R.id.item_comment_tv_view);

        // A null reply user means a plain comment. Any non-null value, even an empty one, takes
        // the @ branch.
        if (mList.get(position).getReplyUser() != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder("@" + mList.get(position).getReplyUser()
                    + mList.get(position).getContent());

            /*ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色*/
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources()
                    .getColor(R.color.importance_blue_uncheck));
            // The span ends at the reply name's length plus one, to include the @ sign. With reply
            // user "Ann" and content "hi", the text is "@Annhi" and the colour covers indices 0 to
            // 4, which is "@Ann". No separator is inserted between the name and the content.
            builder.setSpan(redSpan, 0, mList.get(position).getReplyUser().length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_comment.setText(builder);
        } else {
            // Without a reply user, the content is shown uncoloured and with no prefix.
            tv_comment.setText(mList.get(position).getContent());
        }
        TextView tv_time = (TextView) holder.findID(R.id.item_comment_tv_time);
        tv_time.setText(mList.get(position).getCreateTime());


    }
}
