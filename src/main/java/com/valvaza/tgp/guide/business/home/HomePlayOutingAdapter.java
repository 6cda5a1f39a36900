/*
 * Fills each row of a play-outing list from a PlayOuting: cover image, creator avatar and
 * nickname, title, district name, a whole-number per-person price and a horizontal tag strip.
 * Every row uses one layout and view type 0. Avatar taps open the creator's user homepage only
 * when avatarClick is true at bind time. Each row's tag strip gets a fresh adapter built from
 * getSecondTagIds. All rows share one spacing decoration created on first bind.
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
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.business.discovery.PlayOutingTagAdapter;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

public class HomePlayOutingAdapter extends EasyRecyclerViewAdapter {
    /**
     * The Activity is used to open the user homepage and to read the tag-spacing dimension.
     */
    private Activity context;
    private OnClickEvent listener;

    public HomePlayOutingAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        // One layout at index 0, matching the constant view type returned below.
        return new int[]{R.layout.item_home_playouting};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position) {
        // The items must be PlayOuting instances, or the cast throws.
        final PlayOuting playOuting = (PlayOuting) getItem(position);
        // 初始化View变量
        final CircleImageView itemPlayOutingAvatarCiv = (CircleImageView) holder.findViewById(R.id.item_playouting_avatar_civ);
        RoundImageView itemPlayOutingImgIv = (RoundImageView) holder.findViewById(R.id.item_playouting_img_iv);
        TextView itemPlayOutingTitleTv = (TextView) holder.findViewById(R.id.item_playouting_title_tv);
        TextView itemPlayOutingNameTv = (TextView) holder.findViewById(R.id.item_playouting_name_tv);
        TextView itemPlayOutingAddressTv = (TextView) holder.findViewById(R.id.item_playouting_address_tv);
        // The address line shows the district name from getDistName.
        itemPlayOutingAddressTv.setText(playOuting.getDistName());
        TextView itemPlayOutingPriceTv = (TextView) holder.findViewById(R.id.item_playouting_price_tv);
        // The price is cast to int, which truncates toward zero before concatenation. For example,
        // 128.6 shows as "¥ 128/人" and 99.99 as "¥ 99/人".
        itemPlayOutingPriceTv.setText("¥ "+ (int)playOuting.getPrice()+"/人");

        // The cover image is loaded with plain display; only the avatar below uses displayAvatar.
        ImageLoader.display(playOuting.getFsign(), itemPlayOutingImgIv);

        // Avatar and nickname are applied only when present. A null value clears the view.
        if (playOuting.getCreaterHeadFsign()!=null)
            ImageLoader.displayAvatar(playOuting.getCreaterHeadFsign(),itemPlayOutingAvatarCiv);
        else
            itemPlayOutingAvatarCiv.setImageDrawable(null);
        if (playOuting.getCreaterNickName()!=null)
            itemPlayOutingNameTv.setText(playOuting.getCreaterNickName());
        else
            itemPlayOutingNameTv.setText("");
        // The title is set directly, with no null branch like the avatar and nickname have.
        itemPlayOutingTitleTv.setText(playOuting.getTitle());

        // The flag is read when the row binds; changing it later has no effect on rows already
        // bound.
        if (avatarClick){
            itemPlayOutingAvatarCiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's outing and opens the homepage for its
                    // creator uid and guide id.
                    UserHomepageActivity.openActivity(context, playOuting.getCreateUid(), playOuting.getGuideId());
                }
            });
        }

        EasyRecyclerView tagRv = (EasyRecyclerView) holder.findViewById(R.id.item_playouting_tag_rv);
        // A new horizontal layout manager is set on each bind, recycled rows included.
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        PlayOutingTagAdapter tagAdapter = new PlayOutingTagAdapter();
        // The strip lists the outing's second-level tag ids, shown through the discovery package's
        // tag adapter.
        tagAdapter.setList(playOuting.getSecondTagIds());
        tagRv.setAdapter(tagAdapter);

        // Created on first bind and shared by every row. The x10 dimension is truncated to whole
        // pixels, so 10.5 becomes 10.
        if (itemDecoration == null)
            itemDecoration = new HorizontaltemDecoration((int) context.getResources().getDimension(R.dimen.x10));
        // Removing the shared instance before adding it keeps a recycled row from stacking the
        // same spacing twice.
        tagRv.removeItemDecoration(itemDecoration);
        tagRv.addItemDecoration(itemDecoration, 0);
    }

    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public int getRecycleViewItemType(int position) {
        // Every position uses view type 0, the only layout listed.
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
     * Avatar taps stay inert unless a caller enables this before rows bind.
     */
    private boolean avatarClick = false;

    public boolean isAvatarClick() {
        return avatarClick;
    }

    public void setAvatarClick(boolean avatarClick) {
        this.avatarClick = avatarClick;
    }
}
