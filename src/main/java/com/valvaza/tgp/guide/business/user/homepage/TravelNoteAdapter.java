/*
 * Binds TravelNote items into cards. Each card shows a cover image, the author's avatar and name,
 * the title, view, comment and like counts, the show time and a horizontal row of tags. The last
 * position uses the second registered layout, which adds a footer whose content depends on the
 * inherited isLoadOver flag and on showBottom. When avatarClick is set, tapping the author block
 * opens that author's homepage, also passing the guide id when the note's utype is 1.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.evaluation.NormalTagAdapter;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

public class TravelNoteAdapter extends EasyRecyclerViewAdapter {
    private RecyclerView.ItemDecoration itemDecoration;
    private OnClickEvent listener;
    private boolean avatarClick = false;
    private boolean showBottom = true;
    private Activity context;

    public TravelNoteAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_travelnote, R.layout.item_travelnote_bottom};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // Every list item must be a TravelNote; any other type fails this cast.
        final TravelNote travelNote = (TravelNote) getItem(position);
        CircleImageView itemNotesAvatarCiv = (CircleImageView) viewHolder.findViewById(R.id.item_notes_avatar_civ);
        ImageView itemNotesImgIv = (ImageView) viewHolder.findViewById(R.id.item_notes_img_iv);
        LinearLayout baseInfoLl = (LinearLayout) viewHolder.findViewById(R.id.item_notes_baseinfo_ll);
        ImageView viewnumIv = (ImageView) viewHolder.findViewById(R.id.item_notes_viewnum_iv);
        ImageView reply_iv = (ImageView) viewHolder.findViewById(R.id.item_notes_reply_iv);
        ImageView like_iv = (ImageView) viewHolder.findViewById(R.id.item_notes_like_iv);
        TextView itemNotesTitleTv = (TextView) viewHolder.findViewById(R.id.item_notes_title_tv);
        TextView itemNotesNameTv = (TextView) viewHolder.findViewById(R.id.item_notes_name_tv);
        TextView itemNotesReplyTv = (TextView) viewHolder.findViewById(R.id.item_notes_reply_tv);
        TextView itemNotesLikeTv = (TextView) viewHolder.findViewById(R.id.item_notes_like_tv);
        TextView itemNotesViewnumTv = (TextView) viewHolder.findViewById(R.id.item_notes_viewnum_tv);
        TextView itemNotesTimeTv = (TextView) viewHolder.findViewById(R.id.item_notes_time_tv);

        ImageLoader.display(travelNote.getFsign(), itemNotesImgIv);
        ImageLoader.displayAvatar(travelNote.getUserHeadFsign(), itemNotesAvatarCiv);
        itemNotesNameTv.setText(travelNote.getUserName());
        itemNotesTitleTv.setText(travelNote.getTitle());
        // Appending "" turns the counts into text; passing an int to setText would be read as a
        // string resource id instead.
        itemNotesViewnumTv.setText(travelNote.getViewNumShow() + "");
        itemNotesReplyTv.setText(travelNote.getCommentNum() + "");
        itemNotesLikeTv.setText(travelNote.getLikeNum() + "");
        // A null show time is shown as empty text.
        String showtime = "";
        if (travelNote.getShowTime() != null) {
            showtime = travelNote.getShowTime();
        }
        itemNotesTimeTv.setText(showtime);

        // The listener is attached at bind time only when avatarClick is true.
        if (avatarClick) {
            baseInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // utype 1 uses the overload that also carries the guide id; any other value
                    // opens the homepage with the creator id alone.
                    if (travelNote.getUtype() == 1) {
                        UserHomepageActivity.openActivity(context, travelNote.getCreateUid(), travelNote.getGuideId());
                    } else {
                        UserHomepageActivity.openActivity(context, travelNote.getCreateUid());
                    }
                }
            });
        }

        // Each bind creates a new horizontal layout manager and tag adapter for the row's tag
        // list.
        EasyRecyclerView tagRv = (EasyRecyclerView) viewHolder.findViewById(R.id.item_notes_tag_rv);
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        NormalTagAdapter tagAdapter = new NormalTagAdapter();
        tagAdapter.setList(travelNote.getTags());
        tagRv.setAdapter(tagAdapter);
        // Type 1 is the index of item_travelnote_bottom in getItemLayouts, so the footer views are
        // only looked up for the last row.
        int itemType = getRecycleViewItemType(position);
        if (itemType == 1) {
            LinearLayout bottomLl = (LinearLayout) viewHolder.findViewById(R.id.item_bottom_ll);
            ProgressBar bottomBar = (ProgressBar) viewHolder.findViewById(R.id.item_bottom_progressbar);
            TextView bottomTv = (TextView) viewHolder.findViewById(R.id.item_bottom_tv);
            bottomLl.setVisibility(View.VISIBLE);
            // Three footer states: while loading, a spinner with "正在加载"; when done and showBottom
            // is true, no spinner and "已加载全部玩法"; when done and showBottom is false, the whole
            // footer is hidden.
            if (isLoadOver) {
                if (showBottom) {
                    bottomBar.setVisibility(View.GONE);
                    bottomTv.setText("已加载全部玩法");
                } else {
                    bottomLl.setVisibility(View.GONE);
                }
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                bottomTv.setText("正在加载");
            }

        }
    }

    /**
     * Only the last position is type 1. For example, with 5 items position 4 gets the footer
     * layout, and with a single item position 0 is itself the footer row.
     */
    @Override
    public int getRecycleViewItemType(int position) {
        //当有使用item类型的时候,返回的是item的类型即 注册布局时候的下标
        return position == (mList.size() - 1) ? 1 : 0;
    }

    public void setClickEventListner(OnClickEvent listener) {
        this.listener = listener;
    }

    /**
     * 点击事件回调接口
     */
    public interface OnClickEvent {
        void OnClick(View view, int position);
    }

    public boolean isAvatarClick() {
        return avatarClick;
    }

    /**
     * The flag is read during binding, so a change only affects rows bound afterwards.
     */
    public void setAvatarClick(boolean avatarClick) {
        this.avatarClick = avatarClick;
    }


    /**
     * Only matters once loading is over; false hides the footer instead of showing the end-of-list
     * text.
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }
}
