/*
 * Drives the form for publishing a play outing: rows open child screens, number and date pickers
 * or a photo flow, and each chosen value is kept in a String field, with a parallel Date for the
 * three times, and echoed in that row's TextView. A form starts empty with a parentId and a
 * server-created playId, or handledetail fills it from a saved draft and then asks the server
 * whether detail entries exist. Values come back through onActivityResult, through EventBus events
 * for tags, details and the cover picture, and through the popup pickers. The submit button runs
 * checkDate and then checktime, asks for confirmation and posts every field. Leaving with anything
 * filled offers to post the same field map as a draft instead. The detail row's text 已填写 doubles
 * as the flag that detail entries exist, and several methods read it.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Pic;
import com.valvaza.tgp.guide.bean.PlayDetailListRespense;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.QuickRespense;
import com.valvaza.tgp.guide.bean.response.PlayDetailRespense;
import com.valvaza.tgp.guide.bean.response.PlayRelaseDetail;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.user.PlayTypesActivity;
import com.valvaza.tgp.guide.business.user.TagtypesActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DateUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.ImgUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.pickerscrollview.views.PickerScrollView;
import com.valvaza.tgp.guide.view.pickerscrollview.views.Pickers;
import com.valvaza.tgp.guide.view.wheel.JudgeDate;
import com.valvaza.tgp.guide.view.wheel.ScreenInfo;
import com.valvaza.tgp.guide.view.wheel.WheelMain;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PlayReleaseMainInfoActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.tv_paly_release_title_desc)
    TextView tvPalyReleaseTitleDesc;
    @BindView(R.id.rl_release_play_title)
    RelativeLayout rlReleasePlayTitle;
    @BindView(R.id.tv_paly_release_location_desc)
    TextView tvPalyReleaseLocationDesc;
    @BindView(R.id.rl_release_play_location)
    RelativeLayout rlReleasePlayLocation;
    @BindView(R.id.iv_play_release_pic)
    ImageView ivPlayReleasePic;
    @BindView(R.id.rl_release_play_pic)
    RelativeLayout rlReleasePlayPic;
    @BindView(R.id.tv_paly_release_tags_desc)
    TextView tvPalyReleaseTagsDesc;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_release_play_tags)
    RelativeLayout rlReleasePlayTags;
    @BindView(R.id.tv_paly_release_detail_desc)
    TextView tvPalyReleaseDetailDesc;
    @BindView(R.id.rl_release_play_detail)
    RelativeLayout rlReleasePlayDetail;
    @BindView(R.id.tv_paly_release_price_desc)
    TextView tvPalyReleasePriceDesc;
    @BindView(R.id.iv_paly_release_price)
    ImageView ivPalyReleasePrice;
    @BindView(R.id.rl_release_play_price)
    RelativeLayout rlReleasePlayPrice;
    @BindView(R.id.tv_paly_release_price_instrument_desc)
    TextView tvPalyReleasePriceInstrumentDesc;
    @BindView(R.id.iv_paly_release_price_instrument)
    ImageView ivPalyReleasePriceInstrument;
    @BindView(R.id.rl_release_play_price_instrument)
    RelativeLayout rlReleasePlayPriceInstrument;
    @BindView(R.id.tv_paly_release_iv_kindmind)
    TextView tvPalyReleaseIvKindmind;
    @BindView(R.id.iv_kindmind)
    ImageView ivKindmind;
    @BindView(R.id.rl_release_play_kind_note)
    RelativeLayout rlReleasePlayKindNote;
    @BindView(R.id.rl_release_play_backmoney)
    RelativeLayout rlReleasePlayBackmoney;
    /**
     * Shows the chosen purchase limit; it is filled by the initPopView wheel, not typed, and the
     * value itself lives in maxnum.
     */
    @BindView(R.id.tv_release_play_maxnum)
    TextView etReleasePlayMaxnum;
    @BindView(R.id.rl_release_play_number_max)
    RelativeLayout rlReleasePlayNumberMax;
    @BindView(R.id.tv_release_play_minnum)
    TextView etReleasePlayMinnum;
    @BindView(R.id.rl_release_play_price_num_min)
    RelativeLayout rlReleasePlayPriceNumMin;
    @BindView(R.id.rl_release_play_times)
    RelativeLayout rlReleasePlayTimes;
    @BindView(R.id.rl_release_play_deadline_starttime)
    LinearLayout rlReleasePlayDeadlineStarttime;
    @BindView(R.id.rl_release_play_deadline_endttime)
    LinearLayout rlReleasePlayDeadlineEndttime;
    @BindView(R.id.rl_release_play_deadline_time)
    RelativeLayout rlReleasePlayDeadlineTime;
    /**
     * Shows the combined start and end range label built from starttime and endtime; handledetail
     * explains its two forms.
     */
    @BindView(R.id.tv_play_release_time_content)
    TextView tvPalyReleasetimecontent;
    @BindView(R.id.iv_paly_release_location)
    ImageView ivPalyReleaseLocation;
    @BindView(R.id.tv_play_release_start_time_desc)
    TextView tvPlayReleaseStartTimeDesc;
    @BindView(R.id.tv_play_release_end_time_desc)
    TextView tvPlayReleaseEndTimeDesc;
    @BindView(R.id.tv_release_play_deadline_time)
    TextView tvReleasePlayDeadlineTime;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.tv_release_play_deadline_endtime)
    TextView tvReleasePlayDeadlineEndtime;
    /**
     * Inline wheel panels for the start, end and deadline times; initView wires a WheelMain into
     * each and then hides them, while tapping the rows opens showBottoPopupWindow instead.
     */
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.time_l2)
    LinearLayout timeL2;
    @BindView(R.id.time_l3)
    LinearLayout timeL3;
    @BindView(R.id.part1)
    LinearLayout part1;
    @BindView(R.id.part2)
    LinearLayout part2;
    @BindView(R.id.rl_release_play_meetingPlace)
    RelativeLayout rlReleasePlayMeetingPlace;
    @BindView(R.id.tv_release_play_meetingplace)
    TextView tvReleasePlayMeetingplace;
    @BindView(R.id.meeting_iv)
    ImageView meetingIv;
    @BindView(R.id.deadline_iv)
    ImageView deadlineIv;

    /**
     * Request codes for the child screens; they differ from each other and from the picture codes
     * 0, 1 and 2, because onActivityResult tells results apart by this value alone.
     */
    final int titlecode = 100;
    final int locationcode = 200;
    private int tagtypecode = 300;
    private int meetingplacecode = 400;
    private int kindmindcode = 500;
    private int Pricecode = 600;
    private int detialcode = 700;
    int priceinstrumentcode = 800;//费用说明
    /**
     * Each time is kept twice: the display string, with its date part written with dots, is what
     * gets posted, while the Date is what checktime compares. The pickers and handledetail always
     * write both halves together.
     */
    Date startdate;//玩法开始时间
    Date enddate;
    Date deadlinedate;
    String playtitle = "";
    /**
     * Picture request codes handled in the same onActivityResult: CHOOSE_PICTURE returns the
     * picked image's Uri in the result Intent, TAKE_PICTURE relies on the file at
     * Constants.tempUri.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    String cityName = "";
    /**
     * -1 means no city chosen; checkDate refuses to submit while it stays -1, and a city result
     * reporting -1 is ignored.
     */
    int cityId = -1;
    String parentId = "";
    /**
     * Server key of the cover picture, set from the upload response, from a 40001 event or from a
     * draft; while it is empty checkDate blocks submitting.
     */
    String picfsign = "";
    /**
     * Comma-separated second-level tag ids posted as secondTagIds. A draft gives the form 3,7
     * through genTagsStr, a tag event gives ,3,7, with both commas, and the tag screen's result is
     * stored exactly as returned.
     */
    String secondTagId = "";
    /**
     * Current tag objects, handed to TagtypesActivity as the tags extra and replaced by the list a
     * tag event delivers.
     */
    ArrayList<PlayDetailRespense.Tag> playdetailtags = new ArrayList<>();
    ArrayList<PlayDetailRespense.PriceInclude> playdetailIncludeids = new ArrayList<>();
    /**
     * Plain id strings of the included fees, passed to the fee screen as includelist and replaced
     * as a whole by the list it returns.
     */
    ArrayList<String> playdetailIncludeStringids = new ArrayList<>();
    String playprice = "";
    /**
     * Posted as includesDid with a leading comma, e.g. ids 1 and 4 give ,1,4,. Together with
     * otherIncludeids and unincludeids it decides whether the fee notes count as filled.
     */
    String incluedeids = "";//包含id
    String otherIncludeids = "";
    String unincludeids = "";
    String starttime = "";
    String endtime = "";
    String deadlinetime = "";
    String meetingplacestr = "";
    String kindmindstr = "";
    String Pricestr = "";
    String maxnum = "";
    String minnum = "";
    String playId = "";
    String strongInsurance = "";

    /**
     * The draft handed over by the second openActivity, or null on the new-play path.
     */
    PlayDetailRespense.PlayDetail playDetailRespense;
    private static final int CROP_SMALL_PICTURE = 2;//进行照相后的裁剪

    /**
     * Reassigned by every inittimeui and showBottoPopupWindow call, so the popup's OK handler
     * reads the wheel that popup just built.
     */
    private WheelMain wheelMainDate;
    private String beginTime;
    /**
     * Parses only the date part, with colons as separators; timetoDate turns dots into colons
     * first, and SimpleDateFormat.parse(String) stops once the pattern is matched, so any trailing
     * text is ignored.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
    private PopupWindow mPopupWindow;
    /**
     * Raw wheel text from the last OK in the date popup, kept in both beginTime and rtime.
     */
    private String rtime;

    /**
     * Asks for the first page of detail entries of this playId. If at least one comes back, the
     * detail row is marked 已填写, so tapping the row opens the list and checkDate accepts the
     * details. An error, a cancel or an empty list leaves the row as it was, and a parse failure
     * is only printed.
     */
    private void getDetailList() {

        Map<String, Object> map = new HashMap<>();
        map.put("playOutingId", playId);
        map.put("pageNo", 1);
        NetUtils.Get(PlayReleaseMainInfoActivity.this, Cans.PlayDetailList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        PlayDetailListRespense detailListResponse = new Gson().fromJson(result, PlayDetailListRespense.class);
                        if (detailListResponse != null) {
                            if (detailListResponse.result.size() > 0) {
                                tvPalyReleaseDetailDesc.setVisibility(View.VISIBLE);
                                tvPalyReleaseDetailDesc.setText("已填写");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * A new play: the top label chosen in PlayReleaseLabelActivity and the id the server created.
     */
    public static void openActivity(Activity context, PlayLabelTop labelTop, String playOutingId) {
        Intent intent = new Intent(context, PlayReleaseMainInfoActivity.class);
        // The top label's id becomes parentId, which is later passed to TagtypesActivity and
        // PlayReleaseFreeDesActivity.
        intent.putExtra("parentId", labelTop.getId());
        intent.putExtra("strongInsurance", labelTop.getStrongInsurance());
        intent.putExtra("playId", playOutingId);
        context.startActivity(intent);
    }

    /**
     * A draft to continue editing (PlayManagerListAdapter); initDate fills the form from it.
     */
    public static void openActivity(Activity context, PlayDetailRespense.PlayDetail playDetail) {
        Intent intent = new Intent(context, PlayReleaseMainInfoActivity.class);
        intent.putExtra("itemDetail", playDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_release);
        ButterKnife.bind(this);
        // The cover stays invisible until a picture is chosen or a draft supplies one, while still
        // taking up its space.
        ivPlayReleasePic.setVisibility(View.INVISIBLE);
        // Registered here and unregistered in onDestroy. Events 2018, 2031 and 40001 update tags,
        // details and the cover picture.
        EventBus.getDefault().register(this);
        initView();
        initDate();
    }

    /**
     * Builds the three inline wheels; each listener writes the row text, the string field and the
     * Date field together so they stay in step. The panels start GONE and the deadline text
     * INVISIBLE until a value exists.
     */
    private void initView() {
        inittimeui(timeLl, new WheelMain.DateSelectedListener() {
            @Override
            public void dateSelected(String time, Date date) {
                tvPlayReleaseStartTimeDesc.setText(time);
                starttime = time;
                startdate = date;
            }
        });
        inittimeui(timeL2, new WheelMain.DateSelectedListener() {
            @Override
            public void dateSelected(String time, Date date) {
                tvPlayReleaseEndTimeDesc.setText(time);
                endtime = time;
                enddate = date;
            }
        });
        inittimeui(timeL3, new WheelMain.DateSelectedListener() {
            @Override
            public void dateSelected(String time, Date date) {
                tvReleasePlayDeadlineTime.setText(time);
                deadlinetime = time;
                deadlinedate = date;
            }
        });
        timeLl.setVisibility(View.GONE);
        timeL2.setVisibility(View.GONE);
        timeL3.setVisibility(View.GONE);

        tvReleasePlayDeadlineTime.setVisibility(View.INVISIBLE);

    }


    /**
     * Reads both kinds of extras. On the new-play path itemDetail is absent and the fields keep
     * their empty defaults; on the draft path the three string extras are null and handledetail
     * then overwrites parentId, playId and strongInsurance from the draft.
     */
    private void initDate() {
        parentId = getIntent().getStringExtra("parentId");
        strongInsurance = getIntent().getStringExtra("strongInsurance");
        playId = getIntent().getStringExtra("playId");
        playDetailRespense = (PlayDetailRespense.PlayDetail) getIntent().getSerializableExtra("itemDetail");
        if (playDetailRespense != null) {
            handledetail(playDetailRespense);
        }
    }

    /**
     * Copies a draft into the fields and rows, then calls getDetailList. distid must hold a
     * decimal integer, since Integer.valueOf throws NumberFormatException otherwise. Fields built
     * with + "" always end up as non-null strings.
     */
    private void handledetail(PlayDetailRespense.PlayDetail playDetailRespense) {
        parentId = playDetailRespense.firstTagId + "";
        playId = playDetailRespense.id + "";//玩法id
        playtitle = playDetailRespense.title + "";//玩法名称
        tvPalyReleaseTitleDesc.setVisibility(View.VISIBLE);
        tvPalyReleaseTitleDesc.setText(playtitle + "");
        cityId = Integer.valueOf(playDetailRespense.distid);
        strongInsurance = playDetailRespense.strongInsurance + "";
        cityName = playDetailRespense.distName + "";//城市名


        tvPalyReleaseLocationDesc.setVisibility(View.VISIBLE);
        tvPalyReleaseLocationDesc.setText(cityName + "");
        picfsign = playDetailRespense.fsign + "";//封面fsign
        ImageLoader.display(picfsign, ivPlayReleasePic);
        ivPlayReleasePic.setVisibility(View.VISIBLE);
        playdetailtags = playDetailRespense.secondTagIds;
        // Tag names are joined with a trailing space each and the last character is cut, so tags
        // hiking and camp display as hiking camp; the ids go through genTagsStr.
        if (playdetailtags.size() > 0) {
            secondTagId = genTagsStr(playdetailtags);//二级标签id
            tvPalyReleaseTagsDesc.setVisibility(View.VISIBLE);
            String tagstrs = "";
            for (PlayDetailRespense.Tag tag : playdetailtags) {
                tagstrs += (tag.name + " ");
            }
            tvPalyReleaseTagsDesc.setText(tagstrs.substring(0, tagstrs.toString().length() - 1));
        }
        playprice = playDetailRespense.price;//费用
        if ((playprice != null) && (!playprice.equals(""))) {
            tvPalyReleasePriceDesc.setVisibility(View.VISIBLE);
            tvPalyReleasePriceDesc.setText("¥" + playprice);
        }

        playdetailIncludeids = playDetailRespense.includesDid;//费用包含的id结果集合
        String contentsb = "";
        // Builds three things from the included fees: the leading-comma id string (ids 1 and 4
        // give ,1,4,), the visible text from their values, and the id list handed to the fee
        // screen.
        if (playdetailIncludeids.size() > 0) {

            for (PlayDetailRespense.PriceInclude includetag : playdetailIncludeids) {
                incluedeids += (includetag.id + ",");//费用包含的id
                contentsb += includetag.value + " ";
                playdetailIncludeStringids.add(includetag.id);//费用包含的id集合
            }
            incluedeids = "," + incluedeids;
        }
        otherIncludeids = playDetailRespense.otherIncludes + "";//包含信息
        unincludeids = playDetailRespense.unIncludes + "";//不包含费用

        // The row reads 费用包含 followed by the space-separated included values, then otherIncludes
        // and unIncludes appended with no separator.
        contentsb += (otherIncludeids + unincludeids);
        // The fee row counts as filled when any one of the three parts is non-empty; checkDate
        // applies the same test before it accepts a submit.
        if (!((incluedeids == null || incluedeids.equals("")) && (otherIncludeids == null || otherIncludeids.equals("")) && (unincludeids == null || unincludeids.equals("")))) {
            tvPalyReleasePriceInstrumentDesc.setVisibility(View.VISIBLE);
            tvPalyReleasePriceInstrumentDesc.setText("费用包含" + contentsb);
        }

        maxnum = playDetailRespense.toplimit;
        minnum = playDetailRespense.leastNum;
        etReleasePlayMaxnum.setVisibility(View.VISIBLE);
        etReleasePlayMaxnum.setText(maxnum);
        etReleasePlayMinnum.setVisibility(View.VISIBLE);
        etReleasePlayMinnum.setText(minnum);

        starttime = playDetailRespense.startTime + "";
        tvPlayReleaseStartTimeDesc.setVisibility(View.VISIBLE);
        tvPlayReleaseStartTimeDesc.setText(starttime + "");
        endtime = playDetailRespense.endTime + "";
        tvPlayReleaseEndTimeDesc.setVisibility(View.VISIBLE);
        tvPlayReleaseEndTimeDesc.setText(endtime + "");

        deadlinetime = playDetailRespense.stopTime;
        tvReleasePlayDeadlineTime.setVisibility(View.VISIBLE);
        tvReleasePlayDeadlineTime.setText(deadlinetime);

        // The Dates are parsed back from the strings; timetoDate gives null for an empty or
        // unparsable string, which keeps the range label below hidden.
        startdate = timetoDate(dateFormat, starttime);
        enddate = timetoDate(dateFormat, endtime);
        deadlinedate = timetoDate(dateFormat, deadlinetime);

        // Same year gives yyyy.MM.dd-MM.dd, from characters 0 to 10 of the start and characters 5
        // to 10 of the end; different years give both full dates. Both strings need at least 10
        // characters. getYear is the deprecated year minus 1900, but only equality is tested.
        if (!starttime.equals("") && !endtime.equals("") && startdate != null && enddate != null) {
            if (startdate.getYear() == enddate.getYear()) {
                tvPalyReleasetimecontent.setVisibility(View.VISIBLE);
                tvPalyReleasetimecontent.setText(starttime.substring(0, 10) + "-" + endtime.substring(0, 10).substring(5, endtime.substring(0, 10).length()));
            } else {
                tvPalyReleasetimecontent.setVisibility(View.VISIBLE);
                tvPalyReleasetimecontent.setText(starttime.substring(0, 10) + "-" + endtime.substring(0, 10));
            }
        }

        meetingplacestr = playDetailRespense.meetAddress;
        tvReleasePlayMeetingplace.setVisibility(View.VISIBLE);
        tvReleasePlayMeetingplace.setText(meetingplacestr);

        kindmindstr = playDetailRespense.reminder;
        tvPalyReleaseIvKindmind.setVisibility(View.VISIBLE);
        tvPalyReleaseIvKindmind.setText(kindmindstr);

        getDetailList();
    }

    /**
     * Reads the form yyyy.MM.dd HH:mm: splits on the space, turns the dots into colons, parses
     * with dateFormat, then sets hour and minute from the part after the space, so a time part of
     * 08:30 gives that day at 08:30. Empty input gives null, and any parse or number error also
     * gives null. A non-empty string with no space returns the current time, because the preset
     * new Date() is kept.
     */
    private Date timetoDate(DateFormat dateFormat, String time) {
        Date date = null;
        if (!time.equals("")) {
            try {
                date = new Date();
                String[] dateAndTime = time.split(" ");
                if (dateAndTime != null && dateAndTime.length >= 2) {
                    String[] handm = dateAndTime[1].split(":");
                    time = dateAndTime[0];
                    time = time.replace(".", ":");
                    date = dateFormat.parse(time);
                    date.setHours(Integer.parseInt(handm[0]));
                    date.setMinutes(Integer.parseInt(handm[1]));
                }
            } catch (Exception e) {
                date = null;
            }
        }
        return date;
    }

    /**
     * Joins ids with commas and drops the final one, so ids 3 and 7 give 3,7. Its one caller
     * passes only a non-empty list, since an empty one would make substring(0, -1) throw.
     */
    private String genTagsStr(ArrayList<PlayDetailRespense.Tag> playdetailtags) {
        String tagstr = "";
        for (PlayDetailRespense.Tag atag : playdetailtags) {
            tagstr += (atag.id + ",");
        }
        return tagstr.substring(0, tagstr.length() - 1);
    }


    /**
     * Sends the image to the system crop action with return-data set, so the crop comes back as a
     * small bitmap in the data extra that setImageToView reads under CROP_SMALL_PICTURE. A null
     * uri is only logged, and the intent is still sent.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 75);//X方向上的比例
        intent.putExtra("aspectY", 48);
        intent.putExtra("outputX", 300);// 裁剪区的宽
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);

    }

    /**
     * Branch order matters: any result with RESULT_OK (-1) that is not a city or title result goes
     * to the picture switch. So the tag, price, fee note, meeting place and reminder branches run
     * only when their screens return some other code, and a screen returning RESULT_OK would fall
     * into the picture switch instead.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // City and title are matched before the result code is looked at, so they are handled
        // whatever code their screens return, as long as data is present.
        if ((requestCode == locationcode) && (data != null)) {//选择城市
            if (data.getIntExtra("cityId", -1) != -1) {
                cityName = data.getStringExtra("cityName");//选择的城市名
                cityId = data.getIntExtra("cityId", -1);
                tvPalyReleaseLocationDesc.setVisibility(View.VISIBLE);
                tvPalyReleaseLocationDesc.setText(cityName);
            }
        } else if ((requestCode == titlecode) && (data != null)) {//添加标题
            if ((!(data.getStringExtra("PlayRealeaseTitle") == null)) && (!data.getStringExtra("PlayRealeaseTitle").equals(""))) {
                playtitle = data.getStringExtra("PlayRealeaseTitle");//玩法标题
                tvPalyReleaseTitleDesc.setVisibility(View.VISIBLE);
                tvPalyReleaseTitleDesc.setText(playtitle);
            }
        } else if (resultCode == -1) {
            switch (requestCode) {
                case CHOOSE_PICTURE://选择图片
                    // The chosen image's Uri comes in the result, while a taken photo is read from
                    // the file Uri in Constants.tempUri; both then go through cropping.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE://拍照
                    startPhotoZoom(Constants.tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);//设置图片显示
                    }
                    break;
            }
        } else if (requestCode == tagtypecode && data != null) {
            secondTagId = data.getStringExtra("secondTagId");
            tvPalyReleaseTagsDesc.setVisibility(View.VISIBLE);
            tvPalyReleaseTagsDesc.setText(secondTagId);
        } else if (requestCode == Pricecode && data != null) {
            playprice = data.getStringExtra("releaseplayprice");//价格
            tvPalyReleasePriceDesc.setVisibility(View.VISIBLE);
            tvPalyReleasePriceDesc.setText("¥" + playprice);
        } else if (requestCode == priceinstrumentcode && data != null) {
            // A comma is put in front of the returned ids, the same leading-comma form
            // handledetail builds, and the screen's own includetext is shown as given.
            incluedeids = "," + data.getStringExtra("includeids");//费用标签数据
            otherIncludeids = data.getStringExtra("otherincludeids");//包含信息
            unincludeids = data.getStringExtra("unincludes");//不包含费用
            playdetailIncludeStringids = data.getStringArrayListExtra("includelist");
            if (!((incluedeids == null || incluedeids.equals("")) && (otherIncludeids == null || otherIncludeids.equals("")) && (unincludeids == null || unincludeids.equals("")))) {
                tvPalyReleasePriceInstrumentDesc.setVisibility(View.VISIBLE);
                tvPalyReleasePriceInstrumentDesc.setText(data.getStringExtra("includetext") + "");
            }

        } else if (requestCode == meetingplacecode && data != null) {
            meetingplacestr = data.getStringExtra("meetingplace");
            tvReleasePlayMeetingplace.setVisibility(View.VISIBLE);
            tvReleasePlayMeetingplace.setText(meetingplacestr);
        } else if (requestCode == kindmindcode && data != null) {
            kindmindstr = data.getStringExtra("kindmind");
            tvPalyReleaseIvKindmind.setVisibility(View.VISIBLE);
            // An empty reminder hides the row instead of showing blank text.
            if (kindmindstr.equals("") || kindmindstr == null) {
                tvPalyReleaseIvKindmind.setVisibility(View.INVISIBLE);
            } else {
                tvPalyReleaseIvKindmind.setText(kindmindstr);
            }
        } else if (requestCode == Pricecode && data != null) {
            Pricestr = data.getStringExtra("releaseplayprice");//具体天数的价格
            tvPalyReleasePriceDesc.setVisibility(View.VISIBLE);
            tvPalyReleasePriceDesc.setText(Pricestr);
        }


    }

    /**
     * 保存裁剪之后的图片数据
     */
    protected void setImageToView(Intent data) {
        Bitmap photo;
        Bundle extras = data.getExtras();
        if (extras != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            photo = extras.getParcelable("data");
            photo.compress(Bitmap.CompressFormat.WEBP, 50, outputStream);
            Bitmap compressBitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.toByteArray().length);
            ivPlayReleasePic.setImageBitmap(compressBitmap);
            uploadPic(compressBitmap);
        }
    }


    /**
     * Writes the bitmap to a file in external storage named by the current time in milliseconds,
     * then posts that path as the upload field. On a success code the fsign of each returned file
     * is assigned in turn, so with several files the last one wins. A progress dialog covers the
     * request and is dismissed after a non-null response, an error or a cancel.
     */
    private void uploadPic(Bitmap bitmap) {
        String imagePath = ImgUtils.savePhoto(bitmap, Environment.getExternalStorageDirectory()
                .getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        // If savePhoto gives back null nothing happens and no message is shown; without a network
        // only a toast appears and nothing is sent.
        if (imagePath != null) {
            if (NetUtil.isNetworkConnected(PlayReleaseMainInfoActivity.this)) {
                final ProgressDialog dialog = NetUtil.loadData(PlayReleaseMainInfoActivity.this);
                Map<String, String> map = new HashMap<>();
                map.put("upload", imagePath);
                NetUtils.Post2(PlayReleaseMainInfoActivity.this, Cans.UPLOAD_FILE, map, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            try {
                                JSONObject js = new JSONObject(result);
                                if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                                    JSONArray files = js.getJSONArray("files");
                                    for (int i = 0; i < files.length(); i++) {
                                        JSONObject jsonObject = files.getJSONObject(i);
                                        picfsign = jsonObject.getString("fsign");
                                        ivPlayReleasePic.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, NetUtils.getMessage(result));
                                }
                                dialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "上传图片失败，请重新选择图片");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "123");
                        dialog.dismiss();
                    }

                    @Override
                    public void onFinished() {

                    }
                });

            } else {
                ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "当前无网络状态，请检查网络连接");
            }
        }
    }

    /**
     * One handler for every tappable row. Rows backed by a child screen pass the current value as
     * an extra so that screen starts from it, and the answer lands in onActivityResult under the
     * matching request code.
     */
    @OnClick({R.id.rl_release_play_title, R.id.rl_release_play_location, R.id.rl_release_play_pic, R.id.iv_play_release_pic,
            R.id.rl_release_play_tags, R.id.rl_release_play_detail, R.id.rl_release_play_price, R.id.rl_release_play_price_instrument
            , R.id.rl_release_play_kind_note, R.id.outting_iv_back, R.id.rl_release_play_backmoney, R.id.rl_release_play_number_max, R.id.rl_release_play_price_num_min,
            R.id.rl_release_play_deadline_starttime, R.id.rl_release_play_deadline_endttime, R.id.rl_release_play_deadline_time,
            R.id.rl_release_play_meetingPlace, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                // Submitting needs checkDate to pass and an explicit confirmation; only the
                // confirm button calls submit.
                if (checkDate()) {
                    new CustomDialog.Builder(this)
                            .setTitle("")
                            .setMessageL("你想好了吗~")
                            .setMessageS("提交了之后就不能改了啊")
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    submit();
                                }
                            })
                            .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }
                break;
            case R.id.outting_iv_back:
                finishplayrealease();
                break;
            case R.id.rl_release_play_title://标题
                startActivityForResult(new Intent(this, PlayReleaseTitleActivity.class).putExtra("title", playtitle), titlecode);
                break;
            case R.id.rl_release_play_location://地址
                startActivityForResult(new Intent(this, CityActivity.class), locationcode);
                break;
            case R.id.rl_release_play_pic://上传图片
                // Both the row and the preview image start the same permission and picture flow.
                requestCameraPermission(view);
                break;
            case R.id.iv_play_release_pic://上传图片
                requestCameraPermission(view);
                break;
            case R.id.rl_release_play_tags://标签
                startActivityForResult(new Intent(this, TagtypesActivity.class).putExtra("parentId", parentId).putExtra("tags", playdetailtags), tagtypecode);
                break;
            case R.id.rl_release_play_detail://玩法详情
                // The detail row's text acts as the state flag: 已填写 opens the existing list, and
                // anything else opens an empty detail editor for this playId.
                if (tvPalyReleaseDetailDesc.getText().toString().trim().equals("已填写")) {
                    //详情列表
                    PlayDetailListActivity.openActivity(this, playId);
                } else {
                    PlayDetailActivity.openActivity(this, playId, true);
                }
                break;
            case R.id.rl_release_play_backmoney:
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webView", "refund_notice");
                startActivity(intent);
                break;
            case R.id.rl_release_play_kind_note://友情提醒
                startActivityForResult(new Intent(this, PlayReleaseHintActivity.class).putExtra("reminder", kindmindstr), kindmindcode);
                break;
            case R.id.rl_release_play_price://费用设置
                startActivityForResult(new Intent(this, PlayReleasePriceActivity.class).putExtra("price", playprice).putExtra("strongInsurance", strongInsurance), Pricecode);
                break;
            case R.id.rl_release_play_price_instrument://费用说明
                startActivityForResult(new Intent(this, PlayReleaseFreeDesActivity.class).putExtra("parentId", parentId)
                        .putStringArrayListExtra("includelist", playdetailIncludeStringids).putExtra("otherinclude", otherIncludeids)
                        .putExtra("uninclude", unincludeids).putExtra("strongInsurance", strongInsurance), priceinstrumentcode);
                break;

            case R.id.rl_release_play_number_max://最多购买
                // The purchase-limit wheel lists 1 to 9998; a choice above 9998 shows a toast and
                // clears the row.
                initPopView(etReleasePlayMaxnum, "购买上限", new numselectListener() {
                    @Override
                    public void numSelected(String num) {
                        if (Integer.valueOf(num) <= 9998) {
                            maxnum = num;
                            etReleasePlayMaxnum.setText(num);
                        } else {
                            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "购买上限是9998");
                            etReleasePlayMaxnum.setText("");
                        }

                    }
                }, 9998);
                break;
            case R.id.rl_release_play_price_num_min://起售数量
                // The minimum picker needs a maximum first, because its wheel is bounded by
                // Integer.valueOf(maxnum): with a limit of 5 it lists 1 to 5. Lowering the limit
                // later leaves minnum untouched; checkDate catches a minimum above the maximum.
                if ((maxnum == null || maxnum.equals(""))) {
                    ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "请先选择购买上限");
                    etReleasePlayMinnum.setText("");
                } else {
                    initPopView(etReleasePlayMinnum, "起售数量", new numselectListener() {
                        @Override
                        public void numSelected(String num) {
                            minnum = num;
                            etReleasePlayMinnum.setText(num);
                        }
                    }, Integer.valueOf(maxnum));
                }
                break;
            case R.id.rl_release_play_deadline_starttime://开始时间
                // The start and end handlers refresh the range label only when the other end is
                // already set and both fall in the same year; for a pair in different years the
                // label keeps its earlier text.
                showBottoPopupWindow(tvPlayReleaseStartTimeDesc, new timeselectListener() {
                    @Override
                    public void timeSelected(String time, Date date) {
                        startdate = date;
                        starttime = time;
                        if (!endtime.equals("") && startdate.getYear() == enddate.getYear()) {
                            tvPalyReleasetimecontent.setVisibility(View.VISIBLE);
                            tvPalyReleasetimecontent.setText(time.substring(0, 10) + "-" + endtime.substring(0, 10).substring(5, endtime.substring(0, 10).length()));
                        }
                    }
                });
                break;
            case R.id.rl_release_play_deadline_endttime://结束时间
                showBottoPopupWindow(tvPlayReleaseEndTimeDesc, new timeselectListener() {
                    @Override
                    public void timeSelected(String time, Date date) {
                        enddate = date;
                        endtime = time;
                        if (!starttime.equals("") && startdate.getYear() == enddate.getYear()) {
                            tvPalyReleasetimecontent.setVisibility(View.VISIBLE);
                            tvPalyReleasetimecontent.setText(starttime.substring(0, 10) + "-" + time.substring(0, 10).substring(5, time.substring(0, 10).length()));
                        }
                    }
                });
                break;
            case R.id.rl_release_play_deadline_time://截至时间
                // The deadline handler only stores the text and Date and shows the row; the rule
                // that the deadline falls between now and the start is enforced by checktime.
                showBottoPopupWindow(tvReleasePlayDeadlineTime, new timeselectListener() {
                    @Override
                    public void timeSelected(String time, Date date) {
                        deadlinetime = time;
                        deadlinedate = date;
                        tvReleasePlayDeadlineTime.setVisibility(View.VISIBLE);
                        tvReleasePlayDeadlineTime.setText(deadlinetime);
                    }
                });
                break;
            case R.id.rl_release_play_meetingPlace://集合地点
                // The current address is passed along so the meeting place screen can start from
                // it; its answer arrives under meetingplacecode.
                startActivityForResult(new Intent(this, PlayReleaseMeetingPlaceActivity.class).putExtra("address", meetingplacestr), meetingplacecode);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Grows the view's height from 0 to its unconstrained measured height over 1000 ms by
     * replacing its LinearLayout params on each frame, then marks it VISIBLE at the end. The
     * params assume the parent is a LinearLayout.
     */
    private void showuptime(final View view) {
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.setTarget(view);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mValue = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = mValue;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Mirror of showuptime: shrinks the view from its measured height to 0 over 1000 ms, then sets
     * it GONE.
     */
    private void closetime(final View view) {
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setTarget(view);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mValue = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mValue);
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Posts every field to PlaySubmit under the server's names, with values as held, e.g. cityId
     * as decimal text and the tag and fee id strings with whatever commas they carry. On a success
     * code the screen closes; otherwise the server message is shown, and a parse failure is only
     * printed.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", playId);
        map.put("title", playtitle);
        map.put("distid", cityId + "");
        map.put("fsign", picfsign);
        map.put("secondTagIds", secondTagId);
        map.put("reminder", kindmindstr);
        map.put("price", playprice);//费用
        map.put("includesDid", incluedeids);//费用包含
        map.put("otherIncludes", otherIncludeids);//其他包含
        map.put("unIncludes", unincludeids);//不包含费用
        map.put("toplimit", maxnum);//限购数
        map.put("leastNum", minnum);//最低购买数
        map.put("startTime", starttime);//开始时间
        map.put("endTime", endtime);//结束时间
        map.put("stopTime", deadlinetime);//到期时间
        map.put("meetAddress", meetingplacestr);//集合地点

        NetUtils.Post1(PlayReleaseMainInfoActivity.this, Cans.PlaySubmit, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        QuickRespense idresonse = new Gson().fromJson(result, QuickRespense.class);
                        if (idresonse.returnCode.equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "添加成功");
                            finish();
                        } else {
                            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, idresonse.message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "123");
            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * The object type depends on the message code: 2018 carries the chosen tags, 2031 the detail
     * list, and 40001 a picked picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        if (event != null) {
            switch (event.getMsg()) {
                case Constants.EVENTBUS_GETRELEASEPLAY_TAGS:
                    // Names are joined with spaces and the last character is cut; ids get a
                    // leading comma and keep the trailing one, so ids 3 and 7 give ,3,7,. The list
                    // must be non-empty for the substring to work.
                    playdetailtags = (ArrayList<PlayDetailRespense.Tag>) event.getObject();
                    StringBuilder tagname = new StringBuilder();
                    StringBuilder tagid = new StringBuilder();
                    for (PlayDetailRespense.Tag playType : playdetailtags) {
                        tagname.append(playType.name + " ");
                        tagid.append(playType.id + ",");
                    }
                    tvPalyReleaseTagsDesc.setVisibility(View.VISIBLE);
                    tvPalyReleaseTagsDesc.setText(tagname.substring(0, tagname.toString().length() - 1));
                    secondTagId = "," + tagid;

                    break;
                case Constants.EVENTBUS_PLAY_RELEASE_DETAIL_UPDATE:
                    ArrayList<PlayRelaseDetail> playDetails = (ArrayList<PlayRelaseDetail>) event.getObject();
                    // An empty list clears and hides the row, so checkDate and the detail row
                    // treat details as absent again.
                    if (playDetails.size() > 0) {
                        tvPalyReleaseDetailDesc.setVisibility(View.VISIBLE);
                        tvPalyReleaseDetailDesc.setText("已填写");
                    } else {
                        tvPalyReleaseDetailDesc.setText("");
                        tvPalyReleaseDetailDesc.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 40001:
                    // 40001 is the recall code this screen passes to DialogUtils.takeAndGetPhoto.
                    if (event.getObject() instanceof Pic) {
                        // The cover key comes from the picture's imgUri, while the preview is
                        // decoded from its local imgPath.
                        picfsign = ((Pic) event.getObject()).imgUri;
                        Bitmap addedbitmap = BitmapFactory.decodeFile(((Pic) event.getObject()).imgPath);
                        ivPlayReleasePic.setVisibility(View.VISIBLE);
                        ivPlayReleasePic.setImageBitmap(addedbitmap);
                    }
                    break;
            }
        }
    }


    /**
     * Checks the fields in a fixed order, shows the first failure as a toast and returns false.
     * Only when every check passes does checktime run, and its answer becomes the result. minnum
     * and maxnum must be decimal strings; with a minimum of 5 and a maximum of 3 it stops at the
     * count check.
     */
    public boolean checkDate() {
        boolean iscanSubmit = false;
        if (playId == null || playId.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "玩法id为空 ，请重新创建");
        } else if (playtitle == null || playtitle.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了写标题了~");
        } else if (cityId == -1) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了选要去哪里玩了~");
        } else if (picfsign == null || picfsign.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了上传封面图了~");
        } else if (secondTagId == null || secondTagId.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了选择玩法标签了~");
        } else if (tvPalyReleaseDetailDesc.getText().toString() == null || tvPalyReleaseDetailDesc.getText().toString().equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了写玩法详情了~");
        } else if (playprice == null || playprice.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了写这个玩法多少钱了~");
        } else if (starttime == null || starttime.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了选择开始时间了~");
        } else if (endtime == null || endtime.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了选择结束时间了~");
        } else if (deadlinetime == null || deadlinetime.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了选择截至时间了~");
        } else if (maxnum == null || maxnum.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了写购买的上限了~");
        } else if (minnum == null || minnum.equals("")) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了写起售的数量了~");
        } else if (Integer.valueOf(minnum) > Integer.valueOf(maxnum)) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "糟糕，您设置的起售数量比购买上限还多，这不科学呀~");

        } else if ((incluedeids == null || incluedeids.equals("")) && (otherIncludeids == null || otherIncludeids.equals("")) && (unincludeids == null || unincludeids.equals(""))) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了写费用说明了~");
        } else if (!(tvPalyReleaseDetailDesc.getText().equals("已填写"))) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "哎呀，您忘了填写玩法详情了~");
        } else if (checktime()) {
            iscanSubmit = true;
        }

        return iscanSubmit;
    }

    /**
     * Compares with the current time: the start may not be before now, the end not before the
     * start, the deadline not after the start and not before now. Equal instants pass, since only
     * a strict sign fails a test. All three Date fields must already be set. E.g. deadline
     * tomorrow, start in two days and end in three days passes, while a deadline after the start
     * is refused.
     */
    private boolean checktime() {
        boolean isrights = false;
        Date nowdate = new Date(System.currentTimeMillis());
        int resultstart = startdate.compareTo(nowdate);//当前时间与开始时间比较
        int resultend = enddate.compareTo(startdate);//开始时间与结束事件比较
        int resultdeadline = deadlinedate.compareTo(startdate);//截至时间与开始时间比较
        int resultdeadlinenow = deadlinedate.compareTo(nowdate);//截至时间与当前时间比较

        if (resultstart < 0) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "开始时间应该在发布时间之后，请重新选择开始时间");
        } else if (resultend < 0) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "结束时间应该在开始时间之后");
        } else if (resultdeadline > 0) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "截至时间应该在开始时间之前");
        } else if (resultdeadlinenow < 0) {
            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "截至时间应该在发布时间之后");
        } else {
            isrights = true;
        }
        return isrights;
    }

    /**
     * Back goes through the same leave check as the back icon instead of finishing at once.
     */
    @Override
    public void onBackPressed() {
        finishplayrealease();
    }

    private void finishplayrealease() {
        // The form counts as untouched only when title, cover, tags, reminder, price, the three
        // times, included ids, meeting place, both counts and city name are all empty and the
        // detail row is not 已填写; then the screen just closes. Otherwise a dialog offers to save a
        // draft through savetobox or to start over in PlayTypesActivity, closing this screen.
        if (playtitle.equals("") && picfsign.equals("") && secondTagId.equals("") && kindmindstr.equals("")
                && kindmindstr.equals("") && (playprice == null || playprice.equals("")) && starttime.equals("") && endtime.equals("")
                && deadlinetime.equals("") && incluedeids.equals("") && meetingplacestr.equals("") && (minnum == null || minnum.equals(""))
                && (maxnum == null || maxnum.equals("")) && cityName.equals("") && !tvPalyReleaseDetailDesc.getText().toString().equals("已填写")) {
            finish();
        } else {
            new CustomDialog.Builder(this)
                    .setTitle("")
                    .setMessageL("写了这么多怪累的~")
                    .setMessageM("要不先存下来吧？")
                    .setLeftButton("我先存下来", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            savetobox();
                        }
                    })
                    .setRightButton("我想重新写", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            PlayReleaseMainInfoActivity.this.startActivity(new Intent(PlayReleaseMainInfoActivity.this, PlayTypesActivity.class));
                            PlayReleaseMainInfoActivity.this.finish();
                        }
                    })
                    .create().show();
        }

    }

    /**
     * Empties the form's strings, lists and row texts and hides the cover; cityId, unincludeids,
     * playdetailtags and the Date fields keep their values.
     */
    private void cleardate() {
        playtitle = "";//玩法名称
        tvPalyReleaseTitleDesc.setText(playtitle);
        picfsign = "";//封面fsign
        ivPlayReleasePic.setVisibility(View.INVISIBLE);
        secondTagId = "";//二级标签id
        tvPalyReleaseTagsDesc.setText(secondTagId);
        kindmindstr = "";
        tvPalyReleaseIvKindmind.setText("");
        playprice = "";//费用
        tvPalyReleasePriceDesc.setText("");
        starttime = "";
        tvPlayReleaseStartTimeDesc.setText("");
        tvPalyReleasetimecontent.setText("");
        endtime = "";
        tvPlayReleaseEndTimeDesc.setText("");
        deadlinetime = "";
        tvReleasePlayDeadlineTime.setText("");

        incluedeids = "";//包含id
        cityName = "";
        tvPalyReleaseLocationDesc.setText("");

        meetingplacestr = "";
        tvReleasePlayMeetingplace.setText("");
        minnum = "";
        etReleasePlayMinnum.setText("");
        maxnum = "";
        etReleasePlayMaxnum.setText("");
        tvPalyReleasePriceInstrumentDesc.setText("");
        playdetailIncludeids.clear();
        playdetailIncludeStringids.clear();
        playprice = "";//费用
        incluedeids = "";//包含id
        otherIncludeids = "";//包含信息
        tvPalyReleaseDetailDesc.setText("");
    }


    /**
     * Posts the same field map as submit to SaveToBox without running checkDate, so a partial form
     * can be stored. The screen closes only on a success code; any other answer leaves it open
     * without a message.
     */
    private void savetobox() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", playId);
        map.put("title", playtitle);
        map.put("distid", cityId + "");
        map.put("fsign", picfsign);
        map.put("secondTagIds", secondTagId);
        map.put("reminder", kindmindstr);
        map.put("price", playprice);//费用
        map.put("includesDid", incluedeids);//费用包含
        map.put("otherIncludes", otherIncludeids);//其他包含
        map.put("unIncludes", unincludeids);//不包含费用
        map.put("toplimit", maxnum);//限购数
        map.put("leastNum", minnum);//最低购买数
        map.put("startTime", starttime);//开始时间
        map.put("endTime", endtime);//结束时间
        map.put("stopTime", deadlinetime);//到期时间
        map.put("meetAddress", meetingplacestr);//集合地点

        NetUtils.Post1(PlayReleaseMainInfoActivity.this, Cans.SaveToBox, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        QuickRespense idresonse = new Gson().fromJson(result, QuickRespense.class);
                        if (idresonse.returnCode.equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "成功添加到草稿箱");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "上传图片失败，请重新选择图片");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showMsg(PlayReleaseMainInfoActivity.this, "123");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化时间控件
     */
    public void inittimeui(View timeview, WheelMain.DateSelectedListener listener) {
        // Attaches a WheelMain to the given inline panel, starting at the current date and time.
        // DateUtils.currentMonth() is used only if JudgeDate accepts it for the pattern, and then
        // through the deprecated Date(String) constructor; if that throws, the calendar stays at
        // now. Calendar.MONTH is zero-based and is passed through unchanged.
        ScreenInfo screenInfoDate = new ScreenInfo(PlayReleaseMainInfoActivity.this);
        wheelMainDate = new WheelMain(timeview, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy:MM:DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours;
        int minute;
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hours, minute);

        time = wheelMainDate.getTime().toString();
        wheelMainDate.setOnDateSelectedListener(listener);
    }


    /**
     * Opens a full-screen popup with a fresh wheel starting at now. OK parses the wheel's date
     * part with dateFormat, applies the hour and minute from getHours, swaps the first two colons
     * for dots, shows the text in tv and hands text and Date to the listener.
     */
    public void showBottoPopupWindow(final TextView tv, final timeselectListener listener) {
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        final int width = outMetrics.widthPixels;
        View menuView = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        mPopupWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenInfo screenInfoDate = new ScreenInfo(PlayReleaseMainInfoActivity.this);
        wheelMainDate = new WheelMain(menuView, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        final String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy:MM:DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        final int hours = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hours, minute);

        final String currentTime = wheelMainDate.getTime().toString();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Shown centered over the root layout bound from the activity's content view.
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        TextView tv_cancle, tv_ensure;
        tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) menuView.findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择日期 | 时间");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                beginTime = wheelMainDate.getTime().toString().trim();

                rtime = beginTime;

                Date end = null;
                try {
                    // The start value is parsed and its result dropped; a ParseException from
                    // either parse skips the update with nothing reported, and the popup still
                    // closes.
                    dateFormat.parse(currentTime);
                    end = dateFormat.parse(rtime);

                    String hoursdate = wheelMainDate.getHours();

                    String[] handm = hoursdate.split(":");
                    end.setHours(Integer.parseInt(handm[0]));
                    end.setMinutes(Integer.parseInt(handm[1]));

                    // Wheel text whose date part reads yyyy:MM:dd becomes yyyy.MM.dd, the form
                    // timetoDate reads back; colons in the time part stay.
                    String s2 = rtime.replaceFirst(":", ".");
                    String s3 = s2.replaceFirst(":", ".");
                    tv.setText(s3);
                    listener.timeSelected(s3, end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * 危险权限请求
     */
    public void requestCameraPermission(final View view) {
        // Camera and storage permissions are requested at runtime on API 23 and later, and also on
        // models whose name contains both MI and 5S. Once granted, DialogUtils.takeAndGetPhoto
        // opens the picker with recall code 40001, whose result arrives in onEventMainThread.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            XPermissionUtils.requestPermissions(PlayReleaseMainInfoActivity.this, 1, permissions, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    DialogUtils.takeAndGetPhoto(PlayReleaseMainInfoActivity.this, "更换封面", 520, 340, 40001);
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(PlayReleaseMainInfoActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
                }
            });
        }else  if(Build.MODEL.contains("MI")&&Build.MODEL.contains("5S")){
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            XPermissionUtils.requestPermissions(PlayReleaseMainInfoActivity.this, 1, permissions, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    DialogUtils.takeAndGetPhoto(PlayReleaseMainInfoActivity.this, "更换封面", 520, 340, 40001);
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(PlayReleaseMainInfoActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // On other devices the picker is opened directly, and any exception shows the same
            // permission toast.
            try{
                DialogUtils.takeAndGetPhoto(PlayReleaseMainInfoActivity.this, "更换封面", 520, 340, 40001);
            }catch (Exception e){
                Toast.makeText(PlayReleaseMainInfoActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no events reach a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    PopupWindow popWindow;
    /**
     * This one field is shared by both number pickers. It is reset to "1" whenever a picker opens
     * and changes when its wheel is scrolled, so pressing OK without scrolling reports "1".
     */
    String selectnumstr="1";

    /**
     * Shows a bottom wheel listing 1 to max as text, with item 1 preselected and selectnumstr
     * reset to 1. Scrolling stores the shown content; OK passes it to the listener, then writes it
     * into tv and closes. A max of 0 gives an empty wheel.
     */
    private void initPopView(final TextView tv, String title, final numselectListener listener, int max) {

        View view = getLayoutInflater().inflate(R.layout.layout_wheelview2, null);
        TextView wheelview_title_tv = (TextView) view.findViewById(R.id.wheelview_title_tv);
        Button wheelview_cancle = (Button) view.findViewById(R.id.wheelview_cancel_tv);
        Button wheelview_ok = (Button) view.findViewById(R.id.wheelview_submit_tv);
        PickerScrollView wheelView = (PickerScrollView) view
                .findViewById(R.id.wheelview);

        final ArrayList<Pickers> list = new ArrayList<>();
        list.clear();

        for (int i = 0; i < max; i++) {
            list.add(new Pickers((i + 1) + "", (i + 1) + ""));
        }
        wheelview_title_tv.setText(title);
        wheelView.setData(list);
        wheelView.setSelected(0);
        selectnumstr = "1";

        PickerScrollView.onSelectListener listener1 = new PickerScrollView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                System.out.println("选择：" + pickers.getShowId() + "--银行："
                        + pickers.getShowConetnt());
                selectnumstr = pickers.getShowConetnt();
            }
        };
        wheelView.setOnSelectListener(listener1);

        // Not focusable and ignoring outside touches, so the popup is closed by Cancel or OK.
        popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        popWindow.showAtLocation(root,
                Gravity.BOTTOM, 0, 0);
        wheelview_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        wheelview_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.numSelected(selectnumstr);
                tv.setVisibility(View.VISIBLE);
                tv.setText(selectnumstr);
                popWindow.dismiss();
                popWindow.dismiss();
            }
        });

    }

    /**
     * Only getCount reflects the list; items, ids and views come back as null or 0.
     */
    class numberAdapter extends BaseAdapter {
        ArrayList<String> list = new ArrayList<>();

        public numberAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }

    /**
     * Receives the dotted display text and the parsed Date from showBottoPopupWindow's OK button.
     */
    interface timeselectListener {
        void timeSelected(String time, Date date);
    }

    /**
     * Receives the chosen count as text, which checkDate and the minimum picker later read through
     * Integer.valueOf.
     */
    interface numselectListener {
        void numSelected(String num);
    }
}
