/*
 * Configures the shared title bar found in an activity's layout. Each call sets the title, shows
 * or hides the right-hand text and the share, like and edit buttons, and routes every click to one
 * TitleListener. The shorter overloads chain to the full one with defaults: no right text and all
 * three icons hidden. The activity's layout must already contain these view ids, or the lookups
 * return null and the setters throw.
 */
package com.valvaza.tgp.guide.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.interfaces.TitleListener;

/**
 * 修改头部信息的用户体验
 */

public class TitleUtils {


    /**
     * @param titleName 中间标题
     */
    public static void initTitle(Activity mActivity, String titleName, final TitleListener mTitleListener) {
        // Passing null right text hides the commit view.
        initTitle(mActivity, titleName, null, mTitleListener);
    }
    public static void initTitle(Activity mActivity, String titleName, String rightText, final TitleListener mTitleListener) {
        // The share, like and edit icons all default to hidden.
        initTitle(mActivity, titleName, rightText, false, false, false, mTitleListener);
    }
    /**
     * @param rightText 右上角的文本
     * @param isShowShare true :显示
     * @param isShowLike  true :显示
     */

    public static void initTitle(Activity mActivity, String titleName, String rightText, boolean isShowShare, boolean isShowLike, boolean isShowEdit, final TitleListener mTitleListener) {
        // Views are found in the activity's current content, so setContentView must have run
        // before this call.
        TextView mIncludeTitle = (TextView) mActivity.findViewById(R.id.include_title_text_tv);
        TextView mIncludeCommit = (TextView) mActivity.findViewById(R.id.include_title_commit_tv);
        RelativeLayout mIncludeTitleReturn = (RelativeLayout) mActivity.findViewById(R.id.include_title_back_rl);
        LinearLayout mIncludeTileLike = (LinearLayout) mActivity.findViewById(R.id.include_title_like_ll);
        LinearLayout mIncludeTileShare = (LinearLayout) mActivity.findViewById(R.id.include_title_share_ll);
        LinearLayout mIncludeTileEdit = (LinearLayout) mActivity.findViewById(R.id.include_title_edit_ll);

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the commit text.
        mIncludeCommit.setVisibility(!TextUtils.isEmpty(rightText) ? View.VISIBLE : View.GONE);
        mIncludeTileLike.setVisibility(isShowLike ? View.VISIBLE : View.GONE);
        mIncludeTileShare.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
        mIncludeTileEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        mIncludeTitle.setText(titleName);
        mIncludeCommit.setText(rightText);
        // Listeners are attached to all five views even when they are hidden; views set to GONE
        // receive no clicks. The listener is not checked for null, so a null listener fails only
        // when a view is clicked.
        mIncludeTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mTitleListener.titleBack();
            }
        });
        mIncludeTileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleListener.titleEdit();
            }
        });
        mIncludeTileLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleListener.titleLike();
            }
        });
        mIncludeTileShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleListener.titleShare();
            }
        });
        mIncludeCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleListener.titleCommit();
            }
        });

    }

}
