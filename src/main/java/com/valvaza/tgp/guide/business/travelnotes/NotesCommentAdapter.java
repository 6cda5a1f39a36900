/*
 * Renders each NoteComment.ResultBean as a row showing the avatar, the creator's name, the comment
 * text and the creation time. `mList` is the same list instance the activity fills and clears, so
 * each row reads its current contents by position. A reply's text is prefixed with "@" and the
 * replied-to user, and that prefix is drawn in a highlight colour.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NoteComment;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

import java.util.List;

public class NotesCommentAdapter extends MyBaseAdapter<NoteComment.ResultBean> {

    private List<NoteComment.ResultBean> mList;
    private Context context;

    public NotesCommentAdapter(List<NoteComment.ResultBean> list, @LayoutRes int resId, Context context) {
        super(list, resId, context);
        mList = list;
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        CircleImageView headCiv = (CircleImageView) viewHolder.findID(R.id.item_comment_head_civ);
        ImageLoader.displayAvatar(mList.get(position).getCreatorHeadsign(), headCiv);

        TextView tv_name = (TextView) viewHolder.findID(R.id.item_comment_tv_name);
        tv_name.setText(mList.get(position).getCreator());

        TextView tv_comment = (TextView) viewHolder.findID(R.id.item_comment_tv_view);
        // A null replyUser marks a top-level comment, whose content is shown as plain text.
        if (mList.get(position).getReplyUser() != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    "@" + mList.get(position).getReplyUser() + mList.get(position).getContent());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor
                    (R.color.importance_blue_uncheck));
            // The span covers "@" plus the user name. For the name "abc", it runs from 0 to 4, so
            // it colours "@abc" and not the content.
            builder.setSpan(redSpan, 0, mList.get(position).getReplyUser().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment.setText(builder);
        } else {
            tv_comment.setText(mList.get(position).getContent());
        }
        TextView tv_time = (TextView) viewHolder.findID(R.id.item_comment_tv_time);
        tv_time.setText(mList.get(position).getCreateTime());
    }


}
