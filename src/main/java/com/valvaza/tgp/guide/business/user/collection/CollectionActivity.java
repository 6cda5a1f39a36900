/*
 * Hosts the user's collection screen: a three-tab strip kept in step with a ViewPager whose pages
 * are CollectionFragment instances. Each fragment gets a flag in its arguments that picks which
 * kind of collection it lists. Each fragment loads its list through its own strategy object. Those
 * strategies post EventBus messages, which this activity receives on the main thread and routes
 * back to the matching fragment, either to end its pull-to-refresh indicator or to reload its
 * first page. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.VerticalltemDecoration;
import com.solvimex.viewlib.tablayout.CommonTabLayout;
import com.solvimex.viewlib.tablayout.CustomTabEntity;
import com.solvimex.viewlib.tablayout.OnTabSelectListener;
import com.solvimex.viewlib.tablayout.TabEntity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.user.homepage.TravelNoteAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionActivity extends BaseActivity {

    /**
     * Fragment for each tab. Each is created in initView, then replaced in instantiateItem by the
     * instance the FragmentManager actually attaches, so that onMessageEventMain reaches the
     * fragment on screen.
     */
    private CollectionFragment guideFragment;
    private CollectionFragment noteFragment;
    private CollectionFragment palyoutingFragment;

    @BindView(R.id.user_collect_ctb)
    CommonTabLayout userCollectCtb;  //顶部切换栏
    /**
     * Never assigned in this class, so it keeps its default 0 and the pager opens on the first
     * tab.
     */
    private int contentPosition;

    private TravelNoteAdapter travelNoteAdapter;

    private int pageNum = 1;

    private String guideId;

    @BindView(R.id.user_collect_travelnotes_rv)
    EasyRecyclerView collectNotesRv;

    @BindView(R.id.user_collect_vp)
    ViewPager userCollectVp;

    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;


    /**
     * Starts this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void openActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, CollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);

        guideId = (String) SPUtils.get("guideId", "");
        // Registration needs the @Subscribe method below, and it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Titles map in order to pager positions 0 to 2 and to the flags set in
        // PagerAdapter.getItem. Both icon arrays must be at least this long because the loop below
        // indexes all three arrays by i.
        String[] mSegmentTLTitles = {"行家", "玩法", "足记"};
        int[] mIconUnselectIds = {
                R.drawable.bg_null, R.drawable.bg_null,
                R.drawable.bg_null};
        int[] mIconSelectIds = {
                R.drawable.bg_null, R.drawable.bg_null,
                R.drawable.bg_null};

        // PagerAdapter.getItem only uses these instances when the FragmentManager has no fragment
        // for that page yet. After the activity is recreated, instantiateItem swaps in the
        // restored fragments.
        guideFragment = new CollectionFragment();
        palyoutingFragment = new CollectionFragment();
        noteFragment = new CollectionFragment();

        PagerAdapter pagerAdapter = new PagerAdapter(getFragmentManager());
        userCollectVp.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every built page alive, so the event handler can
        // reach a fragment's list view even while its tab is off screen.
        userCollectVp.setOffscreenPageLimit(3);
        for (int i = 0; i < mSegmentTLTitles.length; i++) {
            mTabEntities.add(new TabEntity(mSegmentTLTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        userCollectCtb.setTabData(mTabEntities);
        // Tab strip and pager drive each other: a tap here sets the pager page, and onPageSelected
        // below sets the tab.
        userCollectCtb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                userCollectVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        userCollectVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                userCollectCtb.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        userCollectVp.setCurrentItem(contentPosition);


        // A separate travel-note list on the activity's own recycler view. Tapping an item opens
        // the note detail for that position.
        travelNoteAdapter = new TravelNoteAdapter(CollectionActivity.this);
        travelNoteAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                //足记行程
                NotesDetailActivity.openActivity(CollectionActivity.this, (TravelNote) travelNoteAdapter.getList().get(position));
            }
        });
        collectNotesRv.setAdapter(travelNoteAdapter);
        collectNotesRv.setLayoutManager(new LinearLayoutManager(this));
        collectNotesRv.addItemDecoration(new VerticalltemDecoration(getResources().getDimensionPixelSize(R.dimen.y1)));
    }


    /**
     * Positions 0, 1 and 2 map to the guide, play-outing and note flags, and any other position
     * falls back to the guide flag.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    //行家
                    bundle.putString(CollectionFragment.COLLECT_FLAG, CollectionFragment.COLLECTFLAGGUIDE);

                    guideFragment.setArguments(bundle);
                    fragment = guideFragment;
                    break;
                case 1:
                    //玩法
                    bundle.putString(CollectionFragment.COLLECT_FLAG, CollectionFragment.COLLECTFLAGPALYOUTING);

                    palyoutingFragment.setArguments(bundle);
                    fragment = palyoutingFragment;
                    break;
                case 2:
                    //足记
                    bundle.putString(CollectionFragment.COLLECT_FLAG, CollectionFragment.COLLECTFLAGNOTE);
                    noteFragment.setArguments(bundle);
                    fragment = noteFragment;
                    break;
                default:
                    //行家
                    bundle.putString(CollectionFragment.COLLECT_FLAG, CollectionFragment.COLLECTFLAGGUIDE);
                    guideFragment.setArguments(bundle);
                    fragment = guideFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    guideFragment = (CollectionFragment) fragment;
                    break;
                case 1:
                    palyoutingFragment = (CollectionFragment) fragment;
                    break;
                case 2:
                    noteFragment = (CollectionFragment) fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the three tab titles and the cases in getItem.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "行家";
                    break;
                case 1:
                    title = "玩法";
                    break;
                case 2:
                    title = "足记";
                    break;
                default:
                    title = "行家";
                    break;
            }
            return title;
        }
    }


    /**
     * 收到消息后处理
     *
     * @param eventBusTypeObject
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        // Codes 2034 and 2036 come from the updateView methods of CollectionTypeGuide and
        // CollectionTypeNote, which run after every response or error; they end the matching
        // fragment's pull-to-refresh. The play-outing refresh code is taken from Constants. Codes
        // 2037 to 2039 make the guide, play-outing or note fragment request page 1 again.
        // Unmatched codes are ignored.
        switch (eventBusTypeObject.getMsg()) {
            case CollectionTypeGuide.EVENT_BUS_STR:
                guideFragment.userCollectPtprRv.onRefreshComplete();
                break;

            case Constants.EVENTBUS_COLLECT_PLAYOUTING_REFRESH:
                palyoutingFragment.userCollectPtprRv.onRefreshComplete();
                break;
            case CollectionTypeNote.EVENT_BUS_STR:
                noteFragment.userCollectPtprRv.onRefreshComplete();
                break;
            case CollectionFragment.COLLECT_FIRST_PAGE_MESSAGE_GUID:
                guideFragment.loadCollectData();
                break;
            case CollectionFragment.COLLECT_FIRST_PAGE_MESSAGE_PALYOUTING:
                palyoutingFragment.loadCollectData();
                break;
            case CollectionFragment.COLLECT_FIRST_PAGE_MESSAGE_NOTE:
                noteFragment.loadCollectData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call, events posted to the bus no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
