/*
 * Lets the user choose "cost includes" tags from a list fetched from Cans.PriceList and type
 * free-text included and not-included notes, each capped at 200 characters. Tags listed in the
 * "includelist" extra are shown as selected when the list is inflated and are recorded in the flow
 * layout's selectdates map, keyed by position. On submit, handle turns the selection into a
 * comma-joined id string, a summary text and a fresh id list, and the activity returns them with
 * result code 1110. initDate runs before initView because initView reads otherIncludes and
 * uncludes from the extras.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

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
import com.valvaza.tgp.guide.bean.PelasePlayPriceListRespense;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SoftKeyboardUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PriceInstrumentActivity extends BaseActivity {
    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.price_explain)
    TextView priceExplain;
    @BindView(R.id.idf_play_release)
    InflateDatesFlowLayout<PelasePlayPriceListRespense.ReleasePlayPriceList> inflateDatesFlowLayout;
    @BindView(R.id.play_release_price_includes)
    EditText playReleasePriceIncludes;
    @BindView(R.id.play_release_price_unincludes)
    EditText playReleasePriceUnincludes;
    @BindView(R.id.visiableview)
    View visiableview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_release_price_instrument);
        ButterKnife.bind(this);
        initDate();
        initView();
    }

    /**
     * This is replaced by the server list when the request succeeds.
     */
    ArrayList<PelasePlayPriceListRespense.ReleasePlayPriceList> tags = new ArrayList<PelasePlayPriceListRespense.ReleasePlayPriceList>();
    String otherIncludes = "";
    String uncludes = "";

    /**
     * Ids of the previously chosen tags; handle rebuilds the list on submit and it is returned
     * under the same "includelist" key.
     */
    ArrayList<String> playdetailIncludeids = new ArrayList<String>();

    private void initDate() {
        parentId = getIntent().getStringExtra("parentId");
        otherIncludes = getIntent().getStringExtra("otherinclude");
        // Prefixing "" turns a missing extra into the text "null", so only an exact "1" shows the
        // insurance note.
        strongInsurance = "" + getIntent().getStringExtra("strongInsurance");
        if (strongInsurance.equals("1")) {
            priceExplain.setText("此价格包含保险费用，平台将会扣除保险费");
        }
        uncludes = getIntent().getStringExtra("uninclude");
        playdetailIncludeids = getIntent().getStringArrayListExtra("includelist");
        NetUtils.Get(this, Cans.PriceList, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        // Selections are cleared so that only tags matching the incoming ids end
                        // up in the map once handledate runs.
                        inflateDatesFlowLayout.selectdates.clear();
                        Gson gson = new Gson();
                        PelasePlayPriceListRespense priceListResponse = gson.fromJson(result, PelasePlayPriceListRespense.class);
                        if (priceListResponse != null) {
                            tags = priceListResponse.list;
                            inflateDatesFlowLayout.setTagInflatelistener(new InflateDatesFlowLayout.TagInflatelistener() {
                                @Override
                                public void handledate(Object date, final TextView tv, final LinearLayout linearLayout, final int position) {
                                    tv.setText(((PelasePlayPriceListRespense.ReleasePlayPriceList) date).value);
                                    // Each tag is compared with every incoming id. For example,
                                    // with ids ["3","7"] and a tag with id "3" at position 2, that
                                    // tag is highlighted and selectdates gets {2: tag}.
                                    if (playdetailIncludeids != null && playdetailIncludeids.size() > 0) {
                                        for (String id : playdetailIncludeids) {
                                            if (((PelasePlayPriceListRespense.ReleasePlayPriceList) date).id.equals(id)) {
                                                linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                                                tv.setTextColor(getResources().getColor(R.color.themeyellow));
                                                inflateDatesFlowLayout.selectdates.put(position, (PelasePlayPriceListRespense.ReleasePlayPriceList) date);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void oneTagSelected(Object date, int position) {
                                    ToastUtils.showMsg(PriceInstrumentActivity.this, (String) date);
                                }
                            });
                            // The dimensions are converted to whole pixels before being passed to
                            // inflateDates.
                            inflateDatesFlowLayout.inflateDates(tags, (int) getResources().getDimension(R.dimen.x150),
                                    (int) getResources().getDimension(R.dimen.x60),
                                    (int) getResources().getDimension(R.dimen.x20), false);
                        }
                    } catch (Exception e) {
                        // A parse or inflate failure is printed, and the screen stays without
                        // tags.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PriceInstrumentActivity.this, ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showMsg(PriceInstrumentActivity.this, "123");

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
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
        // Both notes are capped at 200 characters; no counter view is passed, so none is updated.
        playReleasePriceIncludes.addTextChangedListener(new TextWatcher(200, playReleasePriceIncludes, null));
        playReleasePriceUnincludes.addTextChangedListener(new TextWatcher(200, playReleasePriceUnincludes, null));
    }

    /**
     * Filled from the intent in initDate.
     */
    String parentId = "";
    String strongInsurance = "";

    @OnClick({R.id.outting_iv_back, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                finish();
                break;
            case R.id.feedback_submit_tv:
                Intent data = new Intent();
                String includes = playReleasePriceIncludes.getText().toString().trim();
                String unincludes = playReleasePriceUnincludes.getText().toString().trim();
                // The field is updated before handle runs because handle appends it to
                // includetext.
                uncludes = unincludes;
                // When both notes are empty, at least one tag is required; otherwise a toast is
                // shown and the screen stays open. When either note has text, the result is
                // returned even with no tags, and handle then yields "" and empties the id list.
                if ((includes == null || includes.equals("")) && (unincludes == null || unincludes.equals(""))) {
                    if (inflateDatesFlowLayout.selectdates.size() > 0) {
                        String pricetagsstr = handle(inflateDatesFlowLayout.selectdates);
                        data.putExtra("includeids", pricetagsstr);
                        data.putExtra("includetext", includetext);
                        data.putExtra("otherincludeids", includes);
                        data.putExtra("unincludes", unincludes);
                        data.putStringArrayListExtra("includelist", playdetailIncludeids);
                        setResult(1110, data);
                        finish();
                        break;
                    }
                    ToastUtils.showMsg(this, "请至少选填一项");
                    break;
                } else {
                    String pricetagsstr = handle(inflateDatesFlowLayout.selectdates);
                    data.putExtra("includeids", pricetagsstr);
                    data.putExtra("otherincludeids", includes);
                    data.putExtra("includetext", includetext);
                    data.putExtra("unincludes", unincludes);
                    data.putStringArrayListExtra("includelist", playdetailIncludeids);
                    setResult(1110, data);
                    finish();
                }
                break;
        }
    }

    String includetext = "";

    /**
     * Walks the selected tags in the HashMap's iteration order, which is not necessarily position
     * order. It appends each id and value followed by a comma; for tags with ids "3" and "5" it
     * returns "3,5,". includetext becomes the fixed prefix, then the joined values, then the typed
     * included text, then the not-included text.
     */
    private String handle(HashMap<Integer, PelasePlayPriceListRespense.ReleasePlayPriceList> selectdates) {
        // Clearing first makes the returned id list match exactly the current selection.
        playdetailIncludeids.clear();
        StringBuilder devstr = new StringBuilder();
        StringBuilder value = new StringBuilder();
        Iterator<PelasePlayPriceListRespense.ReleasePlayPriceList> iterator = selectdates.values().iterator();
        while (iterator.hasNext()) {
            PelasePlayPriceListRespense.ReleasePlayPriceList labelinfo = iterator.next();
            devstr.append(labelinfo.id + ",");
            value.append(labelinfo.value + ",");
            playdetailIncludeids.add(labelinfo.id);
        }
        includetext = "费用包含" + value.toString().trim() + playReleasePriceIncludes.getText().toString().trim() + uncludes;
        // trim removes only whitespace, so the trailing comma stays in the returned ids.
        return devstr.toString().trim();
    }

    /**
     * A reusable watcher that cuts text to maxnum characters just before the cursor and updates an
     * optional counter view.
     */
    class TextWatcher implements android.text.TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        int maxnum = 0;
        EditText editText;
        TextView textView;

        public TextWatcher(int maxnum, EditText editText, TextView textView) {
            this.maxnum = maxnum;
            this.editText = editText;
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int num = temp.length();
            editStart = editText.getSelectionStart();
            editEnd = editText.getSelectionEnd();
            if (num > maxnum) {
                // For example, with maxnum 200, 198 characters and the cursor at the end, pasting
                // 5 gives num 203 and cursor 203, so tempselection is 200 and delete(200, 203)
                // removes the excess.
                int tempselection = editStart - (num - maxnum);
                editable.delete(tempselection, editEnd);
                // setText runs this watcher again on text within the cap and resets the cursor, so
                // setSelection restores it.
                editText.setText(editable);
                editText.setSelection(tempselection);
            }
            if (textView != null) {
                textView.setText("" + temp.length());
            }
        }
    }
}
