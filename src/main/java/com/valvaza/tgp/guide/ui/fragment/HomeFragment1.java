/*
 * Shows a home screen with three horizontal pagers: a banner (vp1) built from three bundled
 * drawables, a pager of activity cards (vp2) and a pager of travel-note cards (vp3). onCreateView
 * sets up the banner first, then getNotesList sends two independent GET requests. A successful
 * notes response fills list, builds vp3, jumps vp1 to a far-off start page, starts auto-scroll,
 * and wires the dot indicators. A successful activities response fills list0 and builds vp2. The
 * shared imgList size sets the start position and the dot period, and a self-rescheduling handler
 * advances vp1 every 3000 ms until onDestroyView clears it.
 */
package com.valvaza.tgp.guide.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.HomeRequestAdapter;
import com.valvaza.tgp.guide.adapter.HomeViewPagerAdapter;
import com.valvaza.tgp.guide.adapter.HomeViewPagerAdapter0;
import com.valvaza.tgp.guide.bean.ActivitiesDetail;
import com.valvaza.tgp.guide.bean.Notes;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.activity.KkbDetailActivity;
import com.valvaza.tgp.guide.ui.activity.NotesDetailActivity;
import com.valvaza.tgp.guide.ui.activity.WebViewActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * The fragment is itself the click listener, but only for the kkb button; onClick ignores every
 * other id.
 */
public class HomeFragment1 extends Fragment implements View.OnClickListener{
    private static final String TAG = "HOME1";
    private Button kkb_btn;
    private ViewPager vp1;
    private ViewPager vp2;
    private ViewPager vp3;
    private AutoLinearLayout layout;
    private Context mContext;
    /**
     * Banner pages for vp1. Its size is six here (three drawables, each used twice), and the dot
     * code and the start position both depend on that size.
     */
    private List<ImageView> imgList = new ArrayList<>();
    private List<View> imgList0 = new ArrayList<>();
    private List<View> imgList1 = new ArrayList<>();
    /**
     * Only three drawables, which is under four, so initViewPager1 adds each one twice.
     */
    private int img[] =
            {R.mipmap.jujidi, R.mipmap.suishisuidi, R.mipmap.tansuo};
    /**
     * One dot per drawable. initIcon refills this from the first children of layout.
     */
    private ImageView[] icons = new ImageView[img.length];
    /**
     * Note entries feed vp3, and list0 below holds the activity entries for vp2.
     */
    private List<Notes.ResultBean> list = new ArrayList<>();
    private List<ActivitiesDetail.ResultBean> list0 = new ArrayList<>();
    private ListView lv_home;
    private HomeRequestAdapter homeRequestAdapter;
    /**
     * Sent as the notes page number. Nothing here changes it, so only page 1 is asked for.
     */
    private int pageNo = 1;
    private boolean add = false;
    private SwipeRefreshLayout refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The banner adapter is set before the requests go out, so vp1 already has an adapter when
        // the notes callback calls setCurrentItem on it.
        View view = inflater.inflate(R.layout.fragment_home1,container,false);
        mContext = getContext();
        initView(view);
        initViewPager1();
        getNotesList();
        return view;
    }

    private void initView(View view) {
        kkb_btn = (Button) view.findViewById(R.id.home_fg_kkb);
        vp1 = (ViewPager) view.findViewById(R.id.home_fg_vp1);
        vp2 = (ViewPager) view.findViewById(R.id.home_fg_vp2);
        vp3 = (ViewPager) view.findViewById(R.id.home_fg_vp3);
        layout = (AutoLinearLayout) view.findViewById(R.id.home_layout);
        kkb_btn.setOnClickListener(this);
    }

    /**
     * Runs only from the notes success callback, after list has been filled.
     */
    private void initViewPager() {
        // With fewer than four notes, each note gets two pages, for example 3 notes give 6 pages
        // in the order 0,1,2,0,1,2. A View can only have one parent, so each copy is its own
        // inflation.
        if (list.size() < 4) {
            for (int i = 0; i < list.size() * 2; i++) {
                View vvv = View.inflate(getContext(), R.layout.item_travel_notes, null);
                bindNotesItem(vvv, list.get(i % list.size()));
                imgList1.add(vvv);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                View vvv = View.inflate(getContext(), R.layout.item_travel_notes, null);
                bindNotesItem(vvv, list.get(i));
                imgList1.add(vvv);
            }
        }
        HomeViewPagerAdapter0 adapters2 = new HomeViewPagerAdapter0(imgList1);
        vp3.setPageMargin(10);
        vp3.setAdapter(adapters2);
        // start near the middle so the banner can be scrolled in both directions
        final int position = 1073741823 - 1073741823 % imgList.size();
        vp1.setCurrentItem(position);
        // The loop starts only while isFirst is true. The handler clears it on its first tick, and
        // onDestroyView sets it back for a new view.
        if(isFirst)
            handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Clearing imgList first stops a rebuild from appending to the old pages. FIT_XY stretches
     * each drawable to fill the page.
     */
    private void initViewPager1() {
        imgList.clear();
        if (img.length < 4) {
            for (int i = 0; i < img.length * 2; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(img[i % img.length]);
                imgList.add(iv);
            }
        } else {
            for (int i = 0; i < img.length; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(img[i]);
                imgList.add(iv);
            }
        }
        HomeViewPagerAdapter adapters = new HomeViewPagerAdapter(imgList);
        vp1.setAdapter(adapters);
    }


    /**
     * Follows the same doubling rule as initViewPager, using list0. Each page gets the image id,
     * link and title of its own entry.
     */
    private void initAcivitiesDetail() {
        Log.e(TAG, "initAcivitiesDetail: "+list0.size());
        if (list0.size() < 4) {
            for (int i = 0; i < list0.size() * 2; i++) {
                View vv = View.inflate(getContext(), R.layout.image_item, null);
                bindActivityItem(vv, list0.get(i%list0.size()).getFsign(),list0.get(i%list0.size()).getLinkUrl(),list0.get(i%list0.size()).getTitle());
                imgList0.add(vv);
            }
        } else {
            for (int i = 0; i < list0.size(); i++) {
                View vv = View.inflate(getContext(), R.layout.image_item, null);
                bindActivityItem(vv, list0.get(i).getFsign(),list0.get(i).getLinkUrl(),list0.get(i).getTitle());
                imgList0.add(vv);
            }
        }
        vp2.setPageMargin(10);
        HomeViewPagerAdapter0 adapters1 = new HomeViewPagerAdapter0(imgList0);
        vp2.setAdapter(adapters1);
    }

    /**
     * Each tick moves vp1 forward one page and queues the next tick 3000 ms later, so one message
     * keeps the loop going until its messages are removed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            vp1.setCurrentItem(vp1.getCurrentItem() + 1);
            handler.sendEmptyMessageDelayed(0,3000);
            isFirst = false;
        }
    };
    private boolean isFirst = true;

    /**
     * Needs layout to have at least img.length children that are ImageViews, or the cast or
     * setImageResource fails.
     */
    private void initIcon() {
        icons = new ImageView[img.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = (ImageView) layout.getChildAt(i);
            icons[i].setImageResource(R.mipmap.icon2);
            // The tag is the dot's index. A click jumps vp1 to the page for that dot within the
            // current run of pages.
            icons[i].setTag(i);
            icons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cur = vp1.getCurrentItem();
                    // With six pages the period is 6 / 2 = 3. From cur = 1073741824: 1073741824 %
                    // 3 = 1, so the base is 1073741823, and dot 2 goes to 1073741825. That page is
                    // 5 % 6 = 5, which shows img[2].
                    int period = imgList.size() > 4 ? imgList.size() / 2 : imgList.size();
                    vp1.setCurrentItem(cur - cur % period + (int) v.getTag(), true);
                }
            });
        }
        // The first dot starts lit because the start position is a multiple of 6, which shows
        // img[0].
        icons[0].setImageResource(R.mipmap.icon1);
        vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then lights the dot at position % 3. For example, position
                // 1073741824 lights dot 1.
                for (int i = 0; i < img.length; i++) {
                    if (imgList.size() > 4) {
                        icons[i % (imgList.size() / 2)].setImageResource(R.mipmap.icon2);
                    } else {
                        icons[i % imgList.size()].setImageResource(R.mipmap.icon2);
                    }
                }
                if (imgList.size() > 4) {
                    icons[position % (imgList.size() / 2)].setImageResource(R.mipmap.icon1);
                } else {
                    icons[position % imgList.size()].setImageResource(R.mipmap.icon1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
        public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removing pending ticks stops the handler from scrolling a vp1 whose view is gone.
        // Resetting isFirst lets a recreated view start the loop again.
        handler.removeCallbacksAndMessages(null);
        isFirst = true;
        super.onDestroyView();
    }

    /**
     * The two requests run independently. The progress dialog is dismissed only by the notes
     * request, so it does not wait for the activities request.
     */
    private void getNotesList() {
        final ProgressDialog dialog = NetUtil.loadData(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("keywords", "");
        map.put("byTags", "");
        map.put("device", NetUtil.getImei());
        map.put("showIndex", "yes");
        NetUtils.Get(Cans.NotesList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                // The dots are wired only after a notes answer that is successful and has a result
                // count above zero. Until then the banner has no indicator.
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Notes notes = gson.fromJson(result, Notes.class);
                    if (notes.getReturnCode().equals(Constants.SUCCESS)) {
                        if (notes.getResultCount() > 0) {
                            list.addAll(notes.getResult());
                            initViewPager();
                            initIcon();
                        }
                    } else {
                        // If the return code is not a success, the server's own message is shown
                        // as a toast.
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(mContext,"网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs when the notes request ends, so the dialog closes whether the
                // request succeeded or failed.
                dialog.dismiss();
            }
        });

        // This request sends no parameters, and its onFinished does nothing.
        NetUtils.Get(Cans.ActivitiesDetails, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    ActivitiesDetail ActivitiesDetail = gson.fromJson(result, ActivitiesDetail.class);
                    if (ActivitiesDetail.getReturnCode().equals(Constants.SUCCESS)) {
                        // vp2 is built only from a non-empty result, so an empty answer leaves it
                        // without an adapter.
                        if (ActivitiesDetail.getResult().size() > 0) {
                            list0.addAll(ActivitiesDetail.getResult());
                            initAcivitiesDetail();
                        }
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: activities" + ex);
                ToastUtils.showMsg(mContext,"网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Clicking the card opens NotesDetailActivity with the note's guideId, outlineId and
     * isHaveRelation.
     */
    private void bindNotesItem(View v, final Notes.ResultBean data) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NotesDetailActivity.class);
                intent.putExtra("guideId",data.getGuideId());
                intent.putExtra("outlineId",data.getOutlineId());
                intent.putExtra("isHaveRelation",data.getIsHaveRelation());
                startActivity(intent);
            }
        });
        ImageView icon = (ImageView) v.findViewById(R.id.item_notes_head);
        ImageView pic = (ImageView) v.findViewById(R.id.item_notes_iv_view);
        TextView tv1 = (TextView) v.findViewById(R.id.item_notes_tv_destination);
        TextView label1 = (TextView) v.findViewById(R.id.item_notes_tv_labe1);
        TextView label2 = (TextView) v.findViewById(R.id.item_notes_tv_labe2);
        TextView label3 = (TextView) v.findViewById(R.id.item_notes_tv_labe3);
        TextView likenum = (TextView) v.findViewById(R.id.item_notes_like);
        TextView reply = (TextView) v.findViewById(R.id.item_notes_reply);
        TextView viewnum = (TextView) v.findViewById(R.id.item_notes_viewnum);
        TextView username = (TextView) v.findViewById(R.id.item_notes_tv_name);
        TextView time = (TextView) v.findViewById(R.id.item_notes_tv_time);
        // The cover image and the avatar are both loaded by appending the entry's file sign to the
        // image path. Each first shows a 10% size thumbnail and falls back to the default avatar
        // on error.
        Glide.with(mContext)
                .load("http://images.example/file/img/view/" + data.getFsign())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.1f)
                .error(R.mipmap.morentouxiang)
                .into(pic);
        Glide.with(mContext)
                .load("http://images.example/file/img/view/" + data.getUserHeadFsign())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.1f)
                .error(R.mipmap.morentouxiang)
                .into(icon);
        tv1.setText(data.getTitle());
        // Shows at most three tags and hides the label of each missing one. Any tags past the
        // third are not shown.
        if (data.getTags().isEmpty()) {
            label1.setVisibility(View.GONE);
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
        } else if (data.getTags().size() == 1) {
            label1.setText(data.getTags().get(0));
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
        } else if (data.getTags().size() == 2) {
            label1.setText(data.getTags().get(0));
            label2.setText(data.getTags().get(1));
            label3.setVisibility(View.GONE);
        } else {
            label1.setText(data.getTags().get(0));
            label2.setText(data.getTags().get(1));
            label3.setText(data.getTags().get(2));
        }
        // Adding "" turns each count into a String, so setText can never read the number as a
        // resource id.
        likenum.setText(data.getLikeNum() + "");
        reply.setText(data.getCommentNum() + "");
        viewnum.setText(data.getViewNumShow() + "");
        username.setText(data.getUserName());
        time.setText(data.getPublishTime());
    }

    /**
     * The item shows the entry's image, and a click opens WebViewActivity in "activity" mode with
     * the entry's link and title.
     */
    private void bindActivityItem(View v,String fsign , final String path,final String title){
        ImageView iv = (ImageView) v.findViewById(R.id.image_item_id);
        Glide.with(mContext)
                .load("http://images.example/file/img/view/" + fsign)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.1f)
                .error(R.mipmap.morentouxiang)
                .into(iv);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                Log.e(TAG, "onClick: "+path+title );
                intent.putExtra("webView","activity");
                intent.putExtra("NetPath",path);
                intent.putExtra("NetTitle",title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fg_kkb:
                startActivity(new Intent(mContext, KkbDetailActivity.class));
                break;
            default:
                break;
        }
    }
}
