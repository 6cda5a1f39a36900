/*
 * Binds a list of PlayOuting items into RecyclerView rows, each showing a cover image, the
 * creator's avatar and nickname, district, per-person price, title and a horizontal nested list of
 * tags drawn by PlayOutingTagAdapter. getRecycleViewItemType picks a layout by its index in
 * getItemLayouts. The last row can become a footer that shows loading progress or an end-of-list
 * message, depending on the inherited isLoadOver flag. The first row can become a header with a
 * no-results notice. The avatarClick, showBottom and showHeaderView flags are only read at bind
 * time, so changes show after the next bind.
 */
package com.valvaza.tgp.guide.business.discovery;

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
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

/**
 * 描述：玩法
 */

public class PlayOutingAdapter extends EasyRecyclerViewAdapter {
    private OnClickEvent listener;
    private Activity context;
    private boolean avatarClick = false;
    private boolean showBottom = true;
    private boolean showHeaderView=false;

    private RecyclerView.ItemDecoration itemDecoration;

    public PlayOutingAdapter(Activity context) {
        this.context = context;
    }


    @Override
    public int[] getItemLayouts() {
        // The array index is the item type: 0 is a normal row, 1 the footer and 2 the header. Each
        // layout must contain the common item view ids, because the shared binding below runs for
        // every row type.
        return new int[]{R.layout.item_playouting, R.layout.item_playouting_bottom,R.layout.item_playouting_header};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // Header and footer rows are ordinary list entries too, so every entry in the list must be
        // a PlayOuting.
        final PlayOuting playOuting = (PlayOuting) getItem(position);
        CircleImageView itemPlayOutingAvatarCiv = (CircleImageView) viewHolder.findViewById(R.id.item_playouting_avatar_civ);
        ImageView itemPlayOutingImgIv = (ImageView) viewHolder.findViewById(R.id.item_playouting_img_iv);
        LinearLayout userinfoLl = (LinearLayout) viewHolder.findViewById(R.id.item_playouting_userinfo_ll);
        TextView itemPlayOutingTitleTv = (TextView) viewHolder.findViewById(R.id.item_playouting_title_tv);
        TextView itemPlayOutingNameTv = (TextView) viewHolder.findViewById(R.id.item_playouting_name_tv);
        TextView itemPlayOutingAddressTv = (TextView) viewHolder.findViewById(R.id.item_playouting_address_tv);
        itemPlayOutingAddressTv.setText(playOuting.getDistName());
        TextView itemPlayOutingPriceTv = (TextView) viewHolder.findViewById(R.id.item_playouting_price_tv);

        ImageView offLineIv = (ImageView) viewHolder.findViewById(R.id.item_playouting_offline_iv);
        // If the price has a fraction, the int cast drops it toward zero, e.g. 99.9 is shown as "¥
        // 99/人".
        itemPlayOutingPriceTv.setText("¥ " + (int) playOuting.getPrice() + "/人");
        ImageLoader.display(playOuting.getFsign(), itemPlayOutingImgIv);
        // The avatar and nickname are set only when present. Otherwise the view is cleared.
        if (playOuting.getCreaterHeadFsign() != null) {
            ImageLoader.displayAvatar(playOuting.getCreaterHeadFsign(), itemPlayOutingAvatarCiv);
        } else {
            itemPlayOutingAvatarCiv.setImageDrawable(null);
        }
        if (playOuting.getCreaterNickName() != null) {
            itemPlayOutingNameTv.setText(playOuting.getCreaterNickName());
        } else {
            itemPlayOutingNameTv.setText("");
        }
        itemPlayOutingTitleTv.setText(playOuting.getTitle());
        // When enabled, tapping the user-info block opens the creator's homepage with the uid and
        // guide id captured from this row's item.
        if (avatarClick) {
            userinfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.openActivity(context,playOuting.getCreateUid(), playOuting.getGuideId());
                }
            });
        }


        // A fresh layout manager and tag adapter are made on each bind, so a recycled row's nested
        // list always shows this item's getSecondTagIds.
        EasyRecyclerView tagRv = (EasyRecyclerView) viewHolder.findViewById(R.id.item_playouting_tag_rv);
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PlayOutingTagAdapter tagAdapter = new PlayOutingTagAdapter();
        tagAdapter.setList(playOuting.getSecondTagIds());
        tagRv.setAdapter(tagAdapter);
        // Status 32 or 64 shows the offline marker. Every other value hides it, so a recycled row
        // never keeps a marker from an earlier item.
        if (playOuting.getStatus() == 32 ||playOuting.getStatus() == 64) {
            offLineIv.setVisibility(View.VISIBLE);
        } else {
            offLineIv.setVisibility(View.GONE);
        }

        // The type is looked up again so the footer or header text is applied on top of the common
        // binding just done.
        int itemType=getRecycleViewItemType(position);
        if (itemType == 1) {
            ProgressBar bottomBar = (ProgressBar) viewHolder.findViewById(R.id.item_bottom_progressbar);
            TextView bottomTv = (TextView) viewHolder.findViewById(R.id.item_bottom_tv);
            // isLoadOver comes from the base adapter. When it is set, the spinner is hidden and
            // the end-of-list text is shown; otherwise the spinner and the loading text are shown.
            if (isLoadOver) {
                bottomBar.setVisibility(View.GONE);
                bottomTv.setText("已加载全部玩法");
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                bottomTv.setText("正在加载");
            }
        }
        if (itemType == 2) {
            TextView titleTv = (TextView) viewHolder.findViewById(R.id.noinfoview_title_tv);
            TextView contentTv = (TextView) viewHolder.findViewById(R.id.noinfoview_content_tv);
            titleTv.setText("没找到相关信息");
            contentTv.setText("下面的推荐也是我们压箱底儿的精彩玩法");
        }

    }

    @Override
    public int getRecycleViewItemType(int position) {
        // The footer test runs first. With 5 items and both flags on, position 4 gives 1, position
        // 0 gives 2 and positions 1 to 3 give 0. With a single item, position 0 is the footer, not
        // the header. With showBottom off, the last row is a normal row. An empty list never
        // matches, since size - 1 is -1.
        return position == mList.size() - 1 && showBottom ? 1 : (position == 0 &&showHeaderView )? 2 : 0 ;
    }
    public void setClickEventListner(OnClickEvent onClickEvent) {
        listener = onClickEvent;
    }

    public interface OnClickEvent {
        void OnClick(View convertView, int action);
    }

    public boolean isAvatarClick() {
        return avatarClick;
    }

    public void setAvatarClick(boolean avatarClick) {
        this.avatarClick = avatarClick;
    }

    /**
     * This changes which layout the last row gets, so rows already on screen only change after the
     * data is refreshed.
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setShowHeaderView(boolean showHeaderView) {
        this.showHeaderView = showHeaderView;
    }
}
