/*
 * Lets the user set what a play listing's price includes and excludes. It fills two text boxes
 * from the launching intent and loads the price tags from the server into a flow layout, with
 * earlier choices preselected. On submit it returns the chosen tag ids and names, the two free
 * texts and the id list to the caller. onCreate binds views, then initDate reads the extras and
 * starts the request, then initView copies the read texts into the boxes, so the fields must be
 * set before initView runs. The chosen tags live in the flow layout's selectdates map, which the
 * network callback fills and getPriceTagStr reads.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.PelasePlayPriceListRespense;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SoftKeyboardUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

import java.util.ArrayList;

import org.xutils.common.Callback;

/*
 * 功能：发布玩乐-费用包含，不含
 */
public class PlayReleaseFreeDesActivity extends BaseActivity {

    /**
     * Shows the server's price tags; its selectdates map, keyed by tag position, holds the tags
     * counted as chosen.
     */
    @BindView(R.id.idf_play_release)
    InflateDatesFlowLayout<PelasePlayPriceListRespense.ReleasePlayPriceList> inflateDatesFlowLayout;
    @BindView(R.id.play_release_price_includes)
    EditText playReleasePriceIncludes;
    @BindView(R.id.play_release_price_unincludes)
    EditText playReleasePriceUnincludes;
    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.price_explain)
    TextView priceExplain;
    @BindView(R.id.visiableview)
    View visiableview;
    /**
     * Raw insurance flag from the intent; the value "1" switches the price note to the insurance
     * text.
     */
    String strongInsurance = "";

    ArrayList<PelasePlayPriceListRespense.ReleasePlayPriceList> tags = new ArrayList<>();
    /**
     * Ids of chosen tags: first the intent's includelist, used to preselect tags, then refilled by
     * getPriceTagStr and sent back.
     */
    ArrayList<String> playdetailIncludeids = new ArrayList<>();
    String incluedeids = "";
    String otherIncludes = "";
    String uncludes = "";
    /**
     * Tag names joined with the two free texts, built by getPriceTagStr and returned as
     * includetext.
     */
    String includetext = "";
    String parentId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_release_price_instrument);
        ButterKnife.bind(this);
        // Must run before initView, which reads the otherIncludes and uncludes values that this
        // sets from the intent.
        initDate();
        initView();
    }

    private void initView() {

        // An empty value means nothing came in, so the box keeps the text from its layout.
        if (!otherIncludes.equals("")) {
            playReleasePriceIncludes.setText(otherIncludes);
        }
        if (!uncludes.equals("")) {
            playReleasePriceUnincludes.setText(uncludes);
        }
        SoftKeyboardUtil.observeSoftKeyboard(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {

            }
        });
        // Both boxes are capped at 200 characters; the count view passed is null, so no counter is
        // shown for either.
        playReleasePriceIncludes.addTextChangedListener(new TextWatcher(200,playReleasePriceIncludes,null));

        playReleasePriceUnincludes.addTextChangedListener(new TextWatcher(200,playReleasePriceUnincludes,null));
    }

    /**
     * Length limiter for the two boxes; each box gets its own instance that holds its cap and the
     * box it trims.
     */
    private class TextWatcher implements android.text.TextWatcher {
        private int maxnum = 0;
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private EditText editText;
        private TextView textView;
        public TextWatcher(int maxnum, EditText editText, TextView textView) {
            this.maxnum = maxnum;
            this.editText = editText;
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Kept so afterTextChanged can read the new length; s is the box's live text.
            temp = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = temp.length();
            editStart = editText.getSelectionStart();
            editEnd = editText.getSelectionEnd();
            // Over the limit, the characters beyond it just before the cursor are removed. The
            // setText that follows fires this watcher again, but the length is then within the
            // limit, so it does not loop.
            if (length > maxnum) {
                // The cursor is taken before the delete, whose rerun of this watcher overwrites
                // editStart.
                int tempSelection = editStart - (length - maxnum);
                // For example, with a cap of 200, a paste that leaves 205 characters and the
                // cursor at 150 gives tempSelection 145, so characters 145 to 150 are removed,
                // leaving 200 with the cursor at 145.
                s.delete(tempSelection, editEnd);
                editText.setText(s);
                editText.setSelection(tempSelection);
            }
            if (textView != null) {
                textView.setText(temp.length() + "");
            }
        }
    }

    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                //提交
                Intent data = new Intent();
                otherIncludes = playReleasePriceIncludes.getText().toString().trim();
                uncludes = playReleasePriceUnincludes.getText().toString().trim();
                // Submit needs at least one of these: included text, excluded text or one selected
                // tag. Otherwise a toast asks the user to fill in at least one.
                if ((otherIncludes!=null &&!otherIncludes.equals(""))||(uncludes!=null &&!uncludes.equals(""))||inflateDatesFlowLayout.selectdates.size()>0) {
                    // Called before the extras are put, because it refills playdetailIncludeids
                    // and includetext, which the following extras carry.
                    String pricetagsstr = getPriceTagStr();
                    data.putExtra("includeids",pricetagsstr);
                    data.putExtra("includetext",includetext);
                    data.putExtra("otherincludeids",otherIncludes);
                    data.putExtra("unincludes",uncludes);
                    data.putStringArrayListExtra("includelist",playdetailIncludeids);
                    // The caller receives result code 1110 with all five extras.
                    setResult(1110,data);
                    finish();
                } else {
                    ToastUtils.showMsg(this,"请至少选填一项");
                }
                break;
            case R.id.outting_iv_back:
                //返回
                finish();
                break;
        }
    }

    private void initDate() {
        parentId = getIntent().getStringExtra("parentId");
        otherIncludes = getIntent().getStringExtra("otherinclude");
        // Prefixing "" turns a missing extra into "null", so the equals check below never sees
        // null.
        strongInsurance = ""+getIntent().getStringExtra("strongInsurance");
        if(strongInsurance.equals("1")){
            priceExplain.setText("此价格包含保险费用，平台将会扣除保险费");
        }
        uncludes = getIntent().getStringExtra("uninclude");
        // Replaces the empty list field with the caller's list of previously chosen tag ids.
        playdetailIncludeids = getIntent().getStringArrayListExtra("includelist");

        NetUtils.Get(this, Cans.PriceList, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null) {
                    try {
                        // Old selections are dropped so that only the preselection below decides
                        // which tags start out chosen.
                        inflateDatesFlowLayout.selectdates.clear();
                        PelasePlayPriceListRespense priceListResponse = new Gson().fromJson(result, PelasePlayPriceListRespense.class);
                        if (priceListResponse!=null) {
                            tags = priceListResponse.list;
                            // Set before inflateDates is called, so each tag can be styled when
                            // the layout builds it.
                            inflateDatesFlowLayout.setTagInflatelistener(new InflateDatesFlowLayout.TagInflatelistener() {
                                @Override
                                public void handledate(Object date, final TextView tv, final LinearLayout linearLayout, final int position) {
                                    tv.setText(((PelasePlayPriceListRespense.ReleasePlayPriceList)date).value);
                                    // A tag whose id is in the incoming list gets the selected
                                    // background and yellow text and is put in selectdates under
                                    // its position, so a returning user sees earlier choices and
                                    // submit counts them.
                                    if (playdetailIncludeids!=null&&playdetailIncludeids.size()>0) {
                                        for (String id1 : playdetailIncludeids) {
                                            if (((PelasePlayPriceListRespense.ReleasePlayPriceList)date).id.equals(id1)) {
                                                linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_tag_xuanzhong));
                                                tv.setTextColor(getResources().getColor(R.color.themeyellow));
                                                inflateDatesFlowLayout.selectdates.put(position,(PelasePlayPriceListRespense.ReleasePlayPriceList)date);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void oneTagSelected(Object date,int position) {
                                    ToastUtils.showMsg(PlayReleaseFreeDesActivity.this, (String)date);
                                }
                            });
                            inflateDatesFlowLayout.inflateDates(tags, (int) getResources().getDimension(R.dimen.x150), (int) getResources().getDimension(R.dimen.x60), (int) getResources().getDimension(R.dimen.x20), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are shown as the raw exception text.
                ToastUtils.showMsg(PlayReleaseFreeDesActivity.this,ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showMsg(PlayReleaseFreeDesActivity.this,"123");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Joins the selected tags' ids and names, each followed by a comma, so ids 3 and 7 give
     * "3,7,", since trim removes only whitespace. It also rebuilds playdetailIncludeids from the
     * same selections. It sets includetext to "费用包含" plus the names, followed by the included and
     * excluded texts with no separator.
     */
    private String getPriceTagStr() {
        playdetailIncludeids.clear();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (PelasePlayPriceListRespense.ReleasePlayPriceList releasePlayPriceList : inflateDatesFlowLayout.selectdates.values()) {
            sb.append(releasePlayPriceList.id+",");
            sb2.append(releasePlayPriceList.value+",");
            playdetailIncludeids.add(releasePlayPriceList.id);
        }
        includetext =  "费用包含"+sb2.toString().trim() + otherIncludes + uncludes;
        return sb.toString().trim();
    }
}
