/*
 * Builds a home screen from six independent server requests: an auto-turning banner, a horizontal
 * row of recommended themes, a guide carousel over a blurred backdrop, lists of recommended
 * outings and travel notes, and an optional promotional card dialog. initView binds each list to
 * its adapter and click handler first, then starts every request at once; the observers fill
 * fields and adapters in whatever order replies arrive. The click handlers index the same fields
 * the observers fill (playLabelTopList, playOutingNoteList, guidesList), so positions only mean
 * something once the matching request has succeeded. Shortcut clicks open list screens, and the
 * appointment shortcut checks login and then asks the server for a pending order. The banner turns
 * only between onResume and onPause.
 */
package com.valvaza.tgp.guide.business.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvimex.baselib.base.BaseV4Activity;
import com.solvimex.baselib.base.BaseV4Fragment;
import com.solvimex.baselib.utils.FastBlurUtil;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.convenientbanner.CBViewHolderCreator;
import com.solvimex.viewlib.convenientbanner.ConvenientBanner;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.HorizontaltemDecoration;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.BannerHome;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.HomeActivitiesResponse;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.HomeBannerResponse;
import com.valvaza.tgp.guide.bean.response.NotesListResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;
import com.valvaza.tgp.guide.bean.response.RecommendGuidesResponse;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.guide.GuideListActivity;
import com.valvaza.tgp.guide.business.guide.appoint.AppointGuideActivity;
import com.valvaza.tgp.guide.business.guide.appoint.WaitGetOrderActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.playouting.PlayOutingListActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.TravelNotesListActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.config.Deployment;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;
import com.valvaza.tgp.guide.view.CustPagerTransformer;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class HomeFragment extends BaseV4Fragment {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.home_banner)
    ConvenientBanner homeBanner;
    @BindView(R.id.home_recommend_guides_vp)
    ViewPager mGuidesVp;
    @BindView(R.id.home_plays_rv)
    EasyRecyclerView homePlaysRv;
    @BindView(R.id.home_notes_rv)
    EasyRecyclerView homeNotesRv;
    @BindView(R.id.home_play_more_tv)
    TextView homePlayMoreTv;
    @BindView(R.id.home_note_more_tv)
    TextView homeNoteMoreTv;
    @BindView(R.id.home_recommend_theme_rv)
    EasyRecyclerView mRecommendThemeRv;
    @BindView(R.id.home_recommend_guides_blurbg_iv)
    ImageView mGuidesBlurbgIv;
    /**
     * Passed to startTurning in onResume as the interval between automatic banner page turns.
     */
    private static final int BANNER_TURN_TIME = 6000;
    @BindView(R.id.home_consult_ll)
    LinearLayout homeConsultLl;
    @BindView(R.id.home_appoint_ll)
    LinearLayout homeAppointLl;
    @BindView(R.id.home_specialplay_ll)
    LinearLayout homeSpecialplayLl;
    @BindView(R.id.home_excellent_notes_ll)
    LinearLayout homeExcellentNotesLl;
    @BindView(R.id.home_recommend_guides_more_ll)
    LinearLayout mGuidesMoreLl;
    /**
     * Kept as a field because getBannerData passes the same creator again when it swaps in the
     * server's banner list.
     */
    private CBViewHolderCreator<BannerAdapter> bannerAdapter;
    /**
     * Starts empty so initBanner can give the banner its pages before any data exists;
     * getBannerData later replaces the reference with the response list.
     */
    private List<BannerHome> bannerDataList = new ArrayList<>();
    /**
     * Stays null until the outing request succeeds; the outing click handler indexes it by adapter
     * position, relying on it being the very list handed to homePlayOutingAdapter.
     */
    private List<PlayOuting> playOutingNoteList;
    /**
     * One inflated card per guide, in the same order as guidesList; cleared and rebuilt on each
     * updataGuidesPager call and handed to NormalVPAdapter.
     */
    private List<View> guideViewList = new ArrayList<>();
    /**
     * Kept parallel to guideViewList; bLurGuideBg indexes it by pager position, so page i and
     * entry i must describe the same guide.
     */
    private ArrayList<Guide> guidesList = new ArrayList<>();

    private HomePlayOutingAdapter homePlayOutingAdapter;

    private HomeNoteAdapter homeNoteAdapter;

    private HomeRecommendPlayAdapter mRecommendThemeAdapter;

    /**
     * Null until the theme request succeeds; the theme click handler reads it by position.
     */
    private List<PlayLabelTop> playLabelTopList;

    /**
     * Never changed in this class, so the notes request always asks for page 1.
     */
    private int pageNo = 1;
    /**
     * Set from getActivity in initView; the outing and notes error toasts use it.
     */
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void createView(Bundle savedInst) {

    }

    @Override
    protected void initView() {
        mContext = getActivity();
        //        首页banner
        initBanner();
//       推荐主题
        mRecommendThemeAdapter = new HomeRecommendPlayAdapter(getActivity());

        // A theme tap opens the outing list filtered by that label; this works because the adapter
        // and playLabelTopList receive the same list in getRecomendTheme.
        mRecommendThemeAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                PlayOutingListActivity.openActivity(getActivity(), Constants.PLAY_TYPE_NORMAL, playLabelTopList.get(position));
            }
        });
        mRecommendThemeRv.setAdapter(mRecommendThemeAdapter);
        mRecommendThemeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Horizontal spacing between theme items comes from the x18 dimension.
        mRecommendThemeRv.addItemDecoration(new HorizontaltemDecoration((int) getResources().getDimension(R.dimen.x18)));
        mRecommendThemeRv.setNestedScrollingEnabled(false);
//       推荐攻略
        homePlayOutingAdapter = new HomePlayOutingAdapter(getActivity());

        homePlayOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The outing detail screen gets an empty string as its first argument and the
                // outing id from playOutingNoteList at the tapped position.
                PlayViewDetailActivity.openActivity(getActivity(), "", playOutingNoteList.get(position).getId());
            }
        });
        homePlayOutingAdapter.setAvatarClick(true);
        homePlaysRv.setAdapter(homePlayOutingAdapter);
        homePlaysRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homePlaysRv.addItemDecoration(new EasyDividerItemDecoration(getActivity(), 1, R.drawable.decoration_line_y1, (int) getResources().getDimension(R.dimen.x30)));
        homePlaysRv.setNestedScrollingEnabled(false);


//       推荐游记
        homeNoteAdapter = new HomeNoteAdapter(getActivity());

        homeNoteAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Unlike the outing handler, this reads the note straight from the adapter's own
                // list and casts it to TravelNote, so no extra field has to be kept in sync.
                NotesDetailActivity.openActivity(getActivity(), (TravelNote) homeNoteAdapter.getList().get(position));
            }
        });
        homeNoteAdapter.setAvatarClick(true);
        homeNotesRv.setAdapter(homeNoteAdapter);
        homeNotesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeNotesRv.addItemDecoration(new EasyDividerItemDecoration(getActivity(), 1, R.drawable.decoration_line_y1, (int) getResources().getDimension(R.dimen.x30)));
        homeNotesRv.setNestedScrollingEnabled(false);


        /*banner数据请求*/
        getBannerData();

        getRecomendTheme();

        getRecommendGuides();

        getRecommendPlayOuting();

        getRecommendNotes();

        getActivitiesCard();

    }

    @Override
    protected void loadData() {

    }

    /**
     * banner
     */
    private void initBanner() {
        // The banner calls this creator for each page holder it needs, so every page gets its own
        // BannerAdapter.
        bannerAdapter = new CBViewHolderCreator<BannerAdapter>() {
            @Override
            public BannerAdapter createHolder() {
                return new BannerAdapter(getActivity());
            }
        };
        // Pages are set with the still-empty list so the banner is fully set up before data
        // arrives; getBannerData repeats this call with the real list.
        homeBanner.setPages(bannerAdapter, bannerDataList);
        // Two drawables are given for the page indicator dots.
        homeBanner.setPageIndicator(new int[]{R.drawable.icon_ring_gray, R.drawable.icon_ring_yellow});

        homeBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // 如果你自己处理了OnTouch事件，那么return true，否则，都返回false（推荐）。
                // 如果返回true，ConvenientBanner内部将不能响应点击事件
                return false;
            }
        });
    }

    /**
     * banner数据请求
     */
    private void getBannerData() {
        BaseObserver<HomeBannerResponse> bannerObserver = new BaseObserver<HomeBannerResponse>() {
            @Override
            public void onErrorResponse(HomeBannerResponse listResponse) {
                // Any failure of the banner request only shows a network-failure toast; the banner
                // keeps its current pages.
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(HomeBannerResponse listResponse) {
                // The field now points at the response list, so later reads of bannerDataList see
                // the server data.
                bannerDataList = listResponse.getResult();
                if (bannerDataList != null && bannerDataList.size() == 0) {
                }
                // Re-setting pages with the same creator makes the banner rebuild from the new
                // list.
                homeBanner.setPages(bannerAdapter, bannerDataList);

            }
        };

        NetManager.getSpecialApi().getHomeBanner()
                .compose(RxUtils.<HomeBannerResponse>androidSchedulers(getActivity(), ""))
                .subscribe(bannerObserver);
    }

    private void getRecomendTheme() {
        BaseObserver<PlayOutingLabelTopResponse> topLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {

                // The field and the adapter get the same list reference, so the click position in
                // the theme row maps to the right label.
                playLabelTopList = listResponse.getResult();
                if (playLabelTopList != null && playLabelTopList.size() == 0) {
                }
                mRecommendThemeAdapter.setList(playLabelTopList);
            }
        };

        NetManager.getPlayOutingApi().getRecommendLabel()
                .compose(RxUtils.<PlayOutingLabelTopResponse>androidSchedulers(getActivity(), ""))
                .subscribe(topLabelObserver);

    }

    private void getRecommendGuides() {
        BaseObserver<RecommendGuidesResponse> recommendGuidesObserver = new BaseObserver<RecommendGuidesResponse>() {
            @Override
            public void onNextResponse(RecommendGuidesResponse guidesResponse) {
                // Clearing and refilling keeps the same guidesList object, which bLurGuideBg reads
                // later; addAll throws NullPointerException if getGuideList returns null.
                guidesList.clear();
                guidesList.addAll(guidesResponse.getGuideList());
                // guidesList itself is passed, which matters because updataGuidesPager and its
                // page listener blur by indexing guidesList, not the argument.
                updataGuidesPager(guidesList);
                // With at least one guide, the backdrop starts from guide 0, the page the pager
                // shows first; an empty list leaves the backdrop untouched.
                if (guidesList.size() > 0) {
                    bLurGuideBg(0);
                }
            }

            @Override
            public void onErrorResponse(RecommendGuidesResponse guidesResponse) {
            }
        };
        NetManager.getRecommendApi().guideRecommendList()
                .compose(RxUtils.<RecommendGuidesResponse>androidSchedulers(getActivity(), ""))
                .subscribe(recommendGuidesObserver);
    }

    private void updataGuidesPager(List<Guide> guideList) {
        // Old cards are dropped so repeated calls do not stack duplicate pages.
        guideViewList.clear();
        for (int i = 0; i < guideList.size(); i++) {
            // Each guide gets a freshly inflated card with no parent; the pager adapter attaches
            // it later.
            View view = View.inflate(getActivity(), R.layout.item_recommend_guides, null);
            CardView recommendguideCv = (CardView) view.findViewById(R.id.home_recommendguide_cv);
            ImageView recommendguideBgIv = (ImageView) view.findViewById(R.id.home_recommendguide_bg_iv);
            CircleImageView recommendguideAvatarIv = (CircleImageView) view.findViewById(R.id.home_recommendguide_avatar_civ);
            TextView recommendguideNameTv = (TextView) view.findViewById(R.id.home_recommendguide_name_tv);
            TextView recommendguideIntroduceTv = (TextView) view.findViewById(R.id.home_recommendguide_introduce_tv);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.home_recommendguide_top_rl);
            // setElevation exists only from API 21, so newer devices get a card shadow of y5 while
            // older ones instead clamp the introduction to one line.
            if (Build.VERSION.SDK_INT >= 21) {
                int elevation = (int) getResources().getDimension(R.dimen.y5);
                recommendguideCv.setElevation(elevation);
            } else {
                recommendguideIntroduceTv.setMaxLines(1);
            }
//          背景图片
            String bgPath = guideList.get(i).getBackgroundImg();
            ImageLoader.display(bgPath, recommendguideBgIv);
//           头像
            String avatar = guideList.get(i).getHeadFsign();
            ImageLoader.displayAvatar(avatar, recommendguideAvatarIv);
//            姓名
            recommendguideNameTv.setText(guideList.get(i).getNickname());
//          简介
            recommendguideIntroduceTv.setText(guideList.get(i).getSummary());
//          点击事件
            final Guide guide = guideList.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.openActivity(getActivity(), guide.getUid(), guide.getGuideId());
                }
            });

            guideViewList.add(view);
        }


        // The index 0 used here refers to guidesList, so callers must pass guidesList (or a list
        // in the same order) for card and backdrop to match.
        if (guideViewList.size() > 0) {
            bLurGuideBg(0);
        }
//       设置ViewPager Margin
        mGuidesVp.setPageMargin((int) getResources().getDimension(R.dimen.x70));
        // A new adapter is built each time, wrapping the rebuilt card list.
        NormalVPAdapter normalVPAdapter = new NormalVPAdapter(guideViewList);
        mGuidesVp.setAdapter(normalVPAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // re-created while swiping.
        mGuidesVp.setOffscreenPageLimit(3);
        mGuidesVp.setPageTransformer(false, new CustPagerTransformer(getActivity()));
        // On each page change the backdrop is reblurred from the selected guide, e.g. swiping to
        // page 2 loads guidesList.get(2)'s background.
        mGuidesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(" onPageSelected ", " position " + position);
                bLurGuideBg(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Precondition: position must be below guidesList.size(), otherwise get throws
     * IndexOutOfBoundsException; a null entry simply skips the reload.
     */
    private void bLurGuideBg(int position) {
        if (guidesList.get(position) != null) {
            // Builds the full image URL by prefixing Deployment.IMAGE_PATH to the guide's
            // background path.
            String path = Deployment.IMAGE_PATH + guidesList.get(position).getBackgroundImg();
            // Loading through the application context means the Glide request is not tied to this
            // fragment's lifecycle.
            Glide.with(MyApplication.getInstance()).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The image is shrunk before blurring so a small radius still gives a heavy
                    // blur: a 1080x720 bitmap becomes 108x72, is blurred with radius 8, then
                    // FIT_XY stretches it back over the whole view; a side under 10 pixels would
                    // divide to 0, which createScaledBitmap rejects.
                    int scaleRatio = 10;
                    int blurRadius = 8;
                    Bitmap blurBitmap = FastBlurUtil.doBlur(Bitmap.createScaledBitmap(resource, resource.getWidth() / scaleRatio, resource.getHeight() / scaleRatio, false), blurRadius, true);
                    mGuidesBlurbgIv.setScaleType(ImageView.ScaleType.FIT_XY);
                    mGuidesBlurbgIv.setImageBitmap(blurBitmap);
                }
            });
        }
    }

    private void getRecommendPlayOuting() {

        BaseObserver<PlayOutingListResponse> playOutingObserver = new BaseObserver<PlayOutingListResponse>() {

            @Override
            public void onErrorResponse(PlayOutingListResponse playOutingListResponse) {
                ToastUtils.showMsg(mContext, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingListResponse playOutingListResponse) {
                // The field and the adapter share one list so the outing click handler finds the
                // tapped item by position.
                playOutingNoteList = playOutingListResponse.getResult();
                homePlayOutingAdapter.setList(playOutingNoteList);
            }
        };

        NetManager.getPlayOutingApi().getRecommendList()
                .compose(RxUtils.<PlayOutingListResponse>androidSchedulers(getActivity(), ""))
                .subscribe(playOutingObserver);
    }

    private void getRecommendNotes() {
        BaseObserver<NotesListResponse> notesObserver = new BaseObserver<NotesListResponse>() {

            @Override
            public void onErrorResponse(NotesListResponse notesListResponse) {
                ToastUtils.showMsg(mContext, "网络连接失败");
            }

            @Override
            public void onNextResponse(NotesListResponse notesListResponse) {
                // Notes come from getNote and are held only by the adapter, which the note click
                // handler reads back.
                List<TravelNote> travelNoteList = notesListResponse.getNote();
                homeNoteAdapter.setList(travelNoteList);
            }
        };

        // Asks for page pageNo (1) with three empty strings, the number 1, the device IMEI from
        // NetUtils and the string "yes" as the remaining arguments.
        NetManager.getTravelNoteApi().getNotesListV2(pageNo, "", "", "", 1, NetUtils.getImei(), "yes")
                .compose(RxUtils.<NotesListResponse>androidSchedulers(getActivity(), ""))
                .subscribe(notesObserver);
    }

    private void getActivitiesCard() {
        BaseObserver<HomeActivitiesResponse> cardObserver = new BaseObserver<HomeActivitiesResponse>() {
            @Override
            public void onErrorResponse(HomeActivitiesResponse cardResponse) {
            }

            @Override
            public void onNextResponse(final HomeActivitiesResponse cardResponse) {
                // The dialog is built only when the card message says it should be shown.
                if (cardResponse.getCardMessage().getIsShow()) {
                    DialogActivitiesCard.Builder dialogCard = new DialogActivitiesCard.Builder(getActivity());
                    final String s;
                    // Type 5 sends the goods button to the apply URL; any other type sends it to
                    // the activity URL, which the detail button always uses.
                    if (cardResponse.getCardMessage().getType() == 5) {
                        s = cardResponse.getCardMessage().getApplyUrl();
                    } else {
                        s = cardResponse.getCardMessage().getActivityUrl();
                    }
                    // The builder gets the card type and background image plus three button
                    // listeners before the dialog is created and shown.
                    dialogCard.setCancelOutside(false).setType(cardResponse.getCardMessage().getType()).setImgBg(cardResponse.getCardMessage().getBackgroundImage()).setDetailClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the web view in "activity" mode with the activity URL, title
                            // and the share image, title and content for sharing from that page.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("webView", "activity");
                            intent.putExtra("NetPath", cardResponse.getCardMessage().getActivityUrl());
                            intent.putExtra("NetTitle", cardResponse.getCardMessage().getTitle());
                            intent.putExtra("shareFsign", cardResponse.getCardMessage().getShareImage());
                            intent.putExtra("shareTitle", cardResponse.getCardMessage().getShareTitle());
                            intent.putExtra("shareContent", cardResponse.getCardMessage().getShareContent());
                            startActivity(intent);
                        }
                    }).setGoodsClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same extras as the detail button except NetPath, which is the URL
                            // chosen by type above.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("webView", "activity");
                            intent.putExtra("NetPath", s);
                            intent.putExtra("NetTitle", cardResponse.getCardMessage().getTitle());
                            intent.putExtra("shareFsign", cardResponse.getCardMessage().getShareImage());
                            intent.putExtra("shareTitle", cardResponse.getCardMessage().getShareTitle());
                            intent.putExtra("shareContent", cardResponse.getCardMessage().getShareContent());
                            startActivity(intent);
                        }
                    }).setShareClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The share image is addressed by prefixing Cans.PICTURE to the card's
                            // share image name, then passed with share URL, title and content to
                            // ShareHelper.
                            UMImage image = new UMImage(getActivity(), Cans.PICTURE + cardResponse.getCardMessage().getShareImage());
                            ShareHelper.goShare(getActivity(), cardResponse.getCardMessage().getShareUrl(), cardResponse.getCardMessage().getTitle(), cardResponse.getCardMessage().getShareContent(), image);
                        }
                    }).create().show();
                }
            }
        };

        NetManager.getSpecialApi().getActivities()
                .compose(RxUtils.<HomeActivitiesResponse>androidSchedulers(getActivity(), ""))
                .subscribe(cardObserver);
    }

    /**
     * Text and icon of each header share one case, so both open the same screen.
     */
    @OnClick({R.id.home_play_more_tv, R.id.home_play_more_iv, R.id.home_note_more_tv, R.id.home_note_more_iv, R.id.home_recommend_guides_more_ll, R.id.home_specialplay_ll, R.id.home_consult_ll, R.id.home_appoint_ll, R.id.home_excellent_notes_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_play_more_tv:
            case R.id.home_play_more_iv:
                PlayOutingListActivity.openActivity(getActivity(), Constants.PLAY_TYPE_NORMAL);
                break;
            case R.id.home_note_more_tv:
            case R.id.home_note_more_iv:
                TravelNotesListActivity.openActivity(getActivity(), Constants.NOTE_TYPE_NORMAL);
                break;
            case R.id.home_recommend_guides_more_ll:
                GuideListActivity.openActivity(getActivity());
                break;
            case R.id.home_specialplay_ll:
                PlayOutingListActivity.openActivity(getActivity(), Constants.PLAY_TYPE_NORMAL);
                break;
            // Opens the guide list with a plain intent, the same screen the guides header opens
            // through GuideListActivity.openActivity.
            case R.id.home_consult_ll:
                //在线咨询
                Intent intentGuide = new Intent(getActivity(), GuideListActivity.class);
                startActivity(intentGuide);
                break;
            case R.id.home_appoint_ll:

                //预约导游(点击的时候判断用户是否登录)
                if (SPUtils.getIsLogin()) {
                    checkIsHaveOrder();
                } else {
                    LoginActivity.openActivity(getActivity());
                }

                break;
            case R.id.home_excellent_notes_ll:
                TravelNotesListActivity.openActivity(getActivity(), Constants.NOTE_TYPE_NORMAL);
                break;
        }
    }

    /**
     * 检查是否有预约中的订单
     */
    private void checkIsHaveOrder() {
        ((BaseV4Activity) getActivity()).showLoadingBar();
        // The host activity must be a BaseV4Activity, since the cast here and in onFinished would
        // fail otherwise; the loading bar shown here is hidden in onFinished.
        NetUtils.Get(getActivity(), Cans.CheckIsHaveOrder, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: HomeFragment" + result);
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // A successful reply with status 1 opens the appointment form; any other
                        // status means an order is pending, so its orderId is read and the waiting
                        // screen opens with it.
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            if (js.getInt("status") == 1) {
                                Intent intent = new Intent(getActivity(), AppointGuideActivity.class);
                                startActivity(intent);
                            } else {
                                String orderid = js.getString("orderId");
                                Intent intent = new Intent(getActivity(), WaitGetOrderActivity.class);
                                intent.putExtra("orderId", orderid);
                                startActivity(intent);
                            }

                        } else {
                            // A non-success returnCode shows the message NetUtils extracts from
                            // the raw reply.
                            ToastUtils.showMsg(getActivity(), NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError: HomeFragment" + ex);
                // Request failures show a network-failure toast; the loading bar is still hidden
                // in onFinished.
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ((BaseV4Activity) getActivity()).hideLoadindBar();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a banner view that is not bound, and isTurning stops a running
        // banner from being restarted.
        if (homeBanner != null && !homeBanner.isTurning()) {
            homeBanner.startTurning(BANNER_TURN_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps the banner from advancing while the fragment is not in the
        // foreground; onResume restarts it.
        if (homeBanner != null)
            homeBanner.stopTurning();
    }
}
