/*
 * Binds PlayOuting items like the full play outing list, but with a rounded cover image and the
 * compact layouts, chosen by type from getItemLayouts. It differs in four ways: only the avatar
 * opens the creator's homepage, the nested tag list gets horizontal spacing, the last row is
 * always the footer type, and showBottom only decides whether the footer disappears once loading
 * is over. A header row with a no-results notice is added at position 0 when showHeaderView is
 * set.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.HorizontaltemDecoration;
import com.solvimex.viewlib.roundiv.RoundImageView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

/**
 * 描述：玩法
 */

public class PlayOutingSimpleAdapter extends EasyRecyclerViewAdapter {
    private OnClickEvent listener;
    private Activity context;
    private boolean avatarClick = false;
    private boolean showBottom = true;
    private boolean showHeaderView=false;

    private RecyclerView.ItemDecoration itemDecoration;

    public PlayOutingSimpleAdapter(Activity context) {
        this.context = context;
    }


    @Override
    public int[] getItemLayouts() {
        // Index 0 is the normal row, 1 the footer and 2 the header. All three layouts must hold
        // the common item views, because every row binds them.
        return new int[]{R.layout.item_playouting_simple, R.layout.item_playouting_simple_bottom,R.layout.item_playouting_simple_header};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        final PlayOuting playOuting = (PlayOuting) getItem(position);
        CircleImageView itemPlayOutingAvatarCiv = (CircleImageView) viewHolder.findViewById(R.id.item_playouting_avatar_civ);
        RoundImageView itemPlayOutingImgIv = (RoundImageView) viewHolder.findViewById(R.id.item_playouting_img_iv);
        TextView itemPlayOutingTitleTv = (TextView) viewHolder.findViewById(R.id.item_playouting_title_tv);
        TextView itemPlayOutingNameTv = (TextView) viewHolder.findViewById(R.id.item_playouting_name_tv);
        TextView itemPlayOutingAddressTv = (TextView) viewHolder.findViewById(R.id.item_playouting_address_tv);
        itemPlayOutingAddressTv.setText(playOuting.getDistName());
        TextView itemPlayOutingPriceTv = (TextView) viewHolder.findViewById(R.id.item_playouting_price_tv);
        // If the price has a fraction, the int cast drops it toward zero, e.g. 99.9 is shown as "¥
        // 99/人".
        itemPlayOutingPriceTv.setText("¥ " + (int) playOuting.getPrice() + "/人");
        ImageLoader.display(playOuting.getFsign(), itemPlayOutingImgIv);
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
        // When enabled, only the avatar is clickable. It opens the homepage of this row's creator
        // using the creator uid and guide id.
        if (avatarClick) {
            itemPlayOutingAvatarCiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.openActivity(context,playOuting.getCreateUid(),playOuting.getGuideId());
                }
            });
        }


        EasyRecyclerView tagRv = (EasyRecyclerView) viewHolder.findViewById(R.id.item_playouting_tag_rv);
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new tag adapter is built on each bind, so a recycled row shows only this item's
        // second-level tags.
        PlayOutingTagAdapter tagAdapter = new PlayOutingTagAdapter();
        tagAdapter.setList(playOuting.getSecondTagIds());
        tagRv.setAdapter(tagAdapter);
        // One decoration is created lazily from the first bound row and shared by the tag lists of
        // all rows, so its spacing is the x10 dimension everywhere.
        if (itemDecoration == null) {
            itemDecoration = new HorizontaltemDecoration((int) context.getResources().getDimension(R.dimen.x10));
        }
        // 复用的列表已有该分隔，先移除避免重复叠加
        tagRv.removeItemDecoration(itemDecoration);
        // Index 0 puts this spacing first in the tag list's decoration order.
        tagRv.addItemDecoration(itemDecoration, 0);

        int itemType=getRecycleViewItemType(position);
        if (itemType == 1) {
            LinearLayout bottomLl= (LinearLayout) viewHolder.findViewById(R.id.item_bottom_ll);
            ProgressBar bottomBar = (ProgressBar) viewHolder.findViewById(R.id.item_bottom_progressbar);
            TextView bottomTv = (TextView) viewHolder.findViewById(R.id.item_bottom_tv);
            // The footer is made visible first, because a reused footer may have been hidden by an
            // earlier bind.
            bottomLl.setVisibility(View.VISIBLE);
            // There are three outcomes. If loading is still going, the spinner and loading text
            // show whatever showBottom is. If loading is over and showBottom is true, the spinner
            // hides and the end text shows. If loading is over and showBottom is false, the whole
            // footer bar hides.
            if (isLoadOver) {
                if (showBottom) {
                    bottomBar.setVisibility(View.GONE);
                    bottomTv.setText("已加载全部玩法");
                }else{
                    bottomLl.setVisibility(View.GONE);
                }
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
        // Unlike the showBottom check in the full adapter, the last row is always type 1 here.
        // With 3 items and showHeaderView set, position 2 gives 1, position 0 gives 2 and position
        // 1 gives 0. With a single item, position 0 is the footer.
        return position == mList.size() - 1  ? 1 : (position == 0 &&showHeaderView )? 2 : 0 ;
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
     * This only affects what the footer shows once loading is over, not whether the last row uses
     * the footer layout.
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setShowHeaderView(boolean showHeaderView) {
        this.showHeaderView = showHeaderView;
    }
}
