/*
 * Fragment for the basic-info tab of a user homepage. Its lifecycle hooks do nothing, and all
 * content arrives through setGuideInfo, which needs the bound views to exist. It fills in
 * languages (up to three, plus an ellipsis), tags, city and summary. It then shows either a
 * three-column photo grid that opens a pager on tap, or a placeholder text when there are no
 * photos.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.baselib.base.BaseFragment;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.business.other.PhotoPagerActivity;

import java.util.ArrayList;

public class UserHPBaseFragement extends BaseFragment  {
    private final String TAG = "UserFragment ";
    @BindView(R.id.user_homepage_base_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.user_homepage_base_language_ll)
    LinearLayout mLanguageLl;
    @BindView(R.id.user_homepage_base_language_tv)
    TextView mLanguageTv;
    @BindView(R.id.user_homepage_base_label_ll)
    LinearLayout mLabelLl;
    @BindView(R.id.user_homepage_base_labbel_tv)
    TextView mLabbelTv;
    @BindView(R.id.user_homepage_base_city_ll)
    LinearLayout mCityLl;
    @BindView(R.id.user_homepage_base_city_tv)
    TextView mCityTv;
    @BindView(R.id.user_homepage_base_intro_ll)
    LinearLayout mIntroLl;
    @BindView(R.id.user_homepage_base_photoalbum_tv)
    TextView photoalbumTv;
    @BindView(R.id.user_homepage_base_intro_tv)
    TextView mIntroTv;
    @BindView(R.id.user_homepage_base_photoalbum_rv)
    EasyRecyclerView mPhotoalbumRv;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_userhomepage_base;
    }
    @Override
    protected void createView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {

    }

    public void setGuideInfo(Guide guide){
        String languge = "";
        // At most three language names are joined with single spaces, with "…" added when there
        // are more. For example, A, B, C, D gives "A B C…" and A, B gives "A B".
        int languageNum = Math.min( guide.getLanguageList().size(), 3);
        for(int i = 0; i < languageNum; i++){
            if (i == languageNum -1) {
                languge += guide.getLanguageList().get(i).getName();
            } else {
                languge += guide.getLanguageList().get(i).getName() + " ";
            }
        }
        if(guide.getLanguageList().size() > 3){
            languge += "…";
        }
        mLanguageTv.setText(languge);

        String tags = "";
        // All tags are joined with single spaces and no trailing space.
        for(int i = 0; i < guide.getTagList().size(); i++){
            if (i == guide.getTagList().size() - 1) {
                tags += guide.getTagList().get(i);
            } else {
                tags += guide.getTagList().get(i) + " ";
            }
        }
        mLabbelTv.setText(tags);

        mCityTv.setText(guide.getServiceDistricts().getCname());
        // A null, empty or "暂无简介" summary leaves the intro text as the layout set it.
        if(guide.getSummary() != null && !guide.getSummary().equals("") && !guide.getSummary().equals("暂无简介")){
            mIntroTv.setText(guide.getSummary());
            // The line count is only known after the text view has been laid out; before that it
            // reports 0 and the gravity stays as it is.
            if(mIntroTv.getLineCount() > 1){
                mIntroTv.setGravity(Gravity.LEFT);
            }
        }
        if (guide.getFsignList() != null && guide.getFsignList().size() > 0) {
            PhotoAlbumAdapter albumAdapter = new PhotoAlbumAdapter(getActivity());
            // This empty listener is replaced further down, so only the later one handles taps.
            albumAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View convertView, int position) {
                }
            });
            mPhotoalbumRv.setVisibility(View.VISIBLE);
            mPhotoalbumRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mPhotoalbumRv.setAdapter(albumAdapter);
            int space = (int) (getActivity().getResources().getDimension(R.dimen.y10));
            // The spacing decoration's span count matches the grid's 3 columns, and the gap comes
            // from a dimension resource.
            mPhotoalbumRv.addItemDecoration(new GridSpacingItemDecoration(3,space,false));
            // With nested scrolling off, the grid scrolls together with the enclosing
            // NestedScrollView instead of on its own.
            mPhotoalbumRv.setNestedScrollingEnabled(false);
            albumAdapter.setList(guide.getFsignList());
            // A separate ArrayList copy is captured so the pager opens with the photos as they
            // were at this call.
            final ArrayList<String> tempStrList = new ArrayList<String>();
            tempStrList.addAll(guide.getFsignList());
            albumAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    PhotoPagerActivity.activityStart(getActivity(), tempStrList, position);
                }
            });
            // The placeholder text and the grid are shown in turn: the placeholder is hidden when
            // photos exist and shown when the list is null or empty.
            photoalbumTv.setVisibility(View.GONE);
        } else {
            mPhotoalbumRv.setVisibility(View.GONE);
            photoalbumTv.setVisibility(View.VISIBLE);
        }
    }

}
