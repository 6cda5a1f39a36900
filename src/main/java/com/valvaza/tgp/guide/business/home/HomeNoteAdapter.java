/*
 * Fills each row of a travel-note list from a TravelNote: cover image, author avatar and name,
 * title, summary, time and a horizontal tag strip. Every row uses the same single layout and view
 * type 0. Avatar taps open the author's user homepage only if avatarClick was set before rows are
 * bound. Each bind builds a fresh tag adapter and layout manager. All rows share one lazily
 * created spacing decoration.
 */
package com.valvaza.tgp.guide.business.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.HorizontaltemDecoration;
import com.solvimex.viewlib.roundiv.RoundImageView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.evaluation.NormalTagAdapter;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

public class HomeNoteAdapter extends EasyRecyclerViewAdapter {
    /**
     * An Activity is needed both to start the user homepage and to read the dimension used for tag
     * spacing.
     */
    private Activity context;
    private OnClickEvent listener;

    public HomeNoteAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        // The single layout sits at index 0, matching the type that getRecycleViewItemType always
        // returns.
        return new int[]{R.layout.item_home_note};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position) {
        // The adapter's items must be TravelNote instances; any other type makes this cast throw.
        final TravelNote travelNote = (TravelNote) getItem(position);

        // 初始化View变量
        final CircleImageView itemNotesAvatarCiv = (CircleImageView) holder.findViewById(R.id.item_notes_avatar_civ);
        RoundImageView itemNotesImgIv = (RoundImageView) holder.findViewById(R.id.item_notes_img_iv);
        TextView itemNotesTitleTv = (TextView) holder.findViewById(R.id.item_notes_title_tv);
        TextView itemNotesSummaryTv = (TextView) holder.findViewById(R.id.item_notes_summary_tv);
        TextView itemNotesNameTv = (TextView) holder.findViewById(R.id.item_notes_name_tv);
        TextView itemNotesTimeTv = (TextView) holder.findViewById(R.id.item_notes_time_tv);

        ImageLoader.display(travelNote.getFsign(), itemNotesImgIv);
        // The avatar goes through displayAvatar, and the cover through plain display, so they can
        // be handled differently.
        ImageLoader.displayAvatar(travelNote.getUserHeadFsign(), itemNotesAvatarCiv);
        itemNotesNameTv.setText(travelNote.getUserName());
        itemNotesTitleTv.setText(travelNote.getTitle());
        // A null summary clears the text view instead of setting null.
        if (travelNote.getSummary() != null) {
            itemNotesSummaryTv.setText(travelNote.getSummary());
        } else {
            itemNotesSummaryTv.setText("");
        }
        // The time text comes from getShowTime as given by the model, with no formatting here.
        itemNotesTimeTv.setText(travelNote.getShowTime());

        // The flag is read at bind time, so setAvatarClick must be called before rows are bound.
        // When the flag is false, this bind attaches no listener.
        if (avatarClick){
            itemNotesAvatarCiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's note, so a tap opens the homepage for the
                    // creator uid and guide id of the note bound most recently.
                    UserHomepageActivity.openActivity(context, travelNote.getCreateUid(), travelNote.getGuideId());
                }
            });
        }

        // RV
        EasyRecyclerView tagRv = (EasyRecyclerView) holder.findViewById(R.id.item_notes_tag_rv);
        // A new horizontal layout manager is created on every bind, including binds into a
        // recycled row.
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // A new tag adapter is built for each bind, so a row's tags always come from the current
        // note's getTags.
        NormalTagAdapter tagAdapter = new NormalTagAdapter();
        tagAdapter.setList(travelNote.getTags());
        tagRv.setAdapter(tagAdapter);

        // Created once and reused by every row's tag list. The x10 dimension in pixels is cast to
        // int, so 10.5 pixels becomes a spacing of 10.
        if (itemDecoration == null)
            itemDecoration = new HorizontaltemDecoration((int) context.getResources().getDimension(R.dimen.x10));
        // A recycled row's tag list may already carry this same decoration. Removing it first
        // keeps the spacing from being applied twice; adding it at index 0 puts it first.
        tagRv.removeItemDecoration(itemDecoration);
        tagRv.addItemDecoration(itemDecoration, 0);
    }

    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public int getRecycleViewItemType(int position) {
        // Only one row type exists, so every position maps to layout index 0.
        return 0;
    }

    /**
     * 点击事件
     */
    public interface OnClickEvent {
        void OnClick(View view, int position);
    }

    public void setClickEventListner(OnClickEvent listener) {
        this.listener = listener;
    }


    /**
     * Defaults to false, so avatar taps do nothing unless a caller enables them.
     */
    private boolean avatarClick = false;

    public boolean isAvatarClick() {
        return avatarClick;
    }

    public void setAvatarClick(boolean avatarClick) {
        this.avatarClick = avatarClick;
    }
}
