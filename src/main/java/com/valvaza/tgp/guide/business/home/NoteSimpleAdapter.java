/*
 * Binds TravelNote items into note cards. ImageLoader loads the cover image and the author's
 * avatar, and text views show the author name, title and display time. Each card also holds a
 * horizontal recycler list of the note's tags, fed by a new NormalTagAdapter on every bind. The
 * avatarClick flag, set through setAvatarClick, decides whether tapping the avatar opens the
 * author's homepage. One spacing decoration is created lazily and shared by every row's tag list.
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

public class NoteSimpleAdapter extends EasyRecyclerViewAdapter {

    /**
     * Created on the first bind and then reused for all rows, so each tag list receives the same
     * decoration instance.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    public NoteSimpleAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    private boolean avatarClick = false;

    private Activity context;

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_note_simple};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // Declared final so the anonymous avatar click listener can capture this row's note.
        final TravelNote travelNote = (TravelNote) getItem(position);
        CircleImageView itemNotesAvatarCiv = (CircleImageView) viewHolder.findViewById(R.id.item_notes_avatar_civ);
        RoundImageView itemNotesImgIv = (RoundImageView) viewHolder.findViewById(R.id.item_notes_img_iv);
        TextView itemNotesTitleTv = (TextView) viewHolder.findViewById(R.id.item_notes_title_tv);
        TextView itemNotesNameTv = (TextView) viewHolder.findViewById(R.id.item_notes_name_tv);
        TextView itemNotesTimeTv = (TextView) viewHolder.findViewById(R.id.item_notes_time_tv);
        ImageLoader.display(travelNote.getFsign(), itemNotesImgIv);
        ImageLoader.displayAvatar(travelNote.getUserHeadFsign(), itemNotesAvatarCiv);
        itemNotesNameTv.setText(travelNote.getUserName());
        itemNotesTitleTv.setText(travelNote.getTitle());
        itemNotesTimeTv.setText(travelNote.getShowTime());
        // When enabled, the listener opens UserHomepageActivity with the note's creator uid and
        // guide id.
        if (avatarClick) {
            itemNotesAvatarCiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.openActivity(context, travelNote.getCreateUid(), travelNote.getGuideId());
                }
            });
        }


        EasyRecyclerView tagRv = (EasyRecyclerView) viewHolder.findViewById(R.id.item_notes_tag_rv);
        // A fresh layout manager and tag adapter are built on each bind because the holder's
        // nested list is reused for different notes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tagRv.setLayoutManager(linearLayoutManager);
        NormalTagAdapter normalTagAdapter = new NormalTagAdapter();
        normalTagAdapter.setList(travelNote.getTags());
        tagRv.setAdapter(normalTagAdapter);

        // The pixel size comes from the x10 dimension resource, truncated to int by the cast.
        if (itemDecoration == null) {
            itemDecoration = new HorizontaltemDecoration((int) context.getResources().getDimension(R.dimen.x10));
        }
        // A recycled row's tag list may already carry this decoration. Removing it before adding
        // keeps it from being applied twice, which would double the spacing. Index 0 puts it first
        // in the decoration order.
        tagRv.removeItemDecoration(itemDecoration);
        tagRv.addItemDecoration(itemDecoration, 0);
    }

    @Override
    public int getRecycleViewItemType(int position) {
        // One view type, 0, matching the single layout in getItemLayouts.
        return 0;
    }

    public interface OnClickEvent {
        void OnClick(View view, int position);
    }

    public void setClickEventListner(OnClickEvent listener) {
        this.listener = listener;
    }

    private OnClickEvent listener;

    public boolean isAvatarClick() {
        return avatarClick;
    }

    /**
     * Must be called before the rows are bound to take effect on them.
     */
    public void setAvatarClick(boolean avatarClick) {
        this.avatarClick = avatarClick;
    }
}
