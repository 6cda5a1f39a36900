/*
 * Collects a traveller's name, document type, document number and phone number, and submits them
 * to the server as either a new traveller or a change to an existing one. initDate reads the mode
 * and any existing traveller from the intent, sets the title and fills the fields. Tapping the
 * type row opens a ChooseDialog, whose choice comes back through onClickResult. The title's commit
 * action runs titleCommit, which validates the input and calls editTravelUser; that method posts
 * JSON and, on success, broadcasts an EventBus event and closes the screen. The request's
 * subscription is kept in a field so onDestroy can cancel it.
 */
package com.valvaza.tgp.guide.business.user.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PostForTravelUser;
import com.valvaza.tgp.guide.bean.TravelUserBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.ChooseDialog;
import com.valvaza.tgp.guide.dialog.click.ChooseDialogClick;
import com.valvaza.tgp.guide.interfaces.TitleListener;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.IdCard;
import com.valvaza.tgp.guide.utils.TitleUtils;

import java.text.ParseException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加或编辑出行人
 * <p>
 * intent.putExtra("editStatue",1);//添加出行人
 * intent.putExtra("editStatue",2);//编辑出行人
 * <p>
 * 添加时不上传Id，其他情况上传之前游客的Id
 */
public class TouristEditActivity extends BaseActivity implements TitleListener, ChooseDialogClick {
    @BindView(R.id.user_tourist_edit_username_et)
    EditText userTouristEditUsernameEt;
    @BindView(R.id.user_tourist_edit_certificatetype_tv)
    TextView userTouristEditCertificatetypeTv;
    @BindView(R.id.user_tourist_edit_certificatetype_ll)
    LinearLayout userTouristEditCertificatetypeLl;
    @BindView(R.id.user_tourist_edit_documentnum_et)
    EditText userTouristEditDocumentnumEt;
    @BindView(R.id.user_tourist_edit_userphone_et)
    EditText userTouristEditUserphoneEt;
    private ChooseDialog mChooseDialog;
    /**
     * Read from the "editStatue" extra, where 1 adds and 2 edits. Any other value, including the 0
     * used when the extra is absent, sets no title and makes titleCommit do nothing.
     */
    private int editStatue = -1;
    /**
     * 1 means ID card and 2 means passport. initDate and onClickResult update it, and it is passed to
     * ChooseDialog each time the dialog opens.
     */
    private int certificateType = 1;
    /**
     * Copied from travelUserBean at commit time and stays null when no traveller was passed in.
     * editTravelUser sends it only outside add mode.
     */
    private String userId;
    private TravelUserBean travelUserBean;
    /**
     * Snapshot of the form fields taken at commit. idCardType holds the displayed label, not the
     * numeric code.
     */
    private String idCardNo, userName, idCardType, phoneNum;
    /**
     * Code "1" or "2" sent to the server, derived from the displayed label at commit. If the label
     * matches neither, it keeps its previous value, which is null on the first commit.
     */
    private String certificate;
    /**
     * Kept so onDestroy can cancel a request that is still running when the screen goes away.
     */
    private Subscription editTravelUserSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set and bound before initDate runs, because initDate writes into the
        // bound views.
        setContentView(R.layout.activity_user_tourist_edit);
        ButterKnife.bind(this);

        initDate();
        setClickListener();
    }

    @Override
    protected void onDestroy() {
        // Null when no request was ever started.
        if (editTravelUserSubscription != null) {
            editTravelUserSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void titleBack() {
        finish();
    }

    @Override
    public void titleLike() {

    }

    @Override
    public void titleShare() {

    }

    @Override
    public void titleEdit() {

    }

    @Override
    public void titleCommit() {
        // editStatue：1 添加游客信息，2 编辑游客信息
        if (travelUserBean != null) {
            // Done before the mode check so both add and edit paths have the current id. The id
            // stays null when no traveller came in with the intent.
            userId = travelUserBean.getId();
        }
        userName = userTouristEditUsernameEt.getText().toString();
        idCardNo = userTouristEditDocumentnumEt.getText().toString();
        phoneNum = userTouristEditUserphoneEt.getText().toString();
        idCardType = userTouristEditCertificatetypeTv.getText().toString();
        //在editStatus是1的情况下
        if (editStatue == 1) {
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(this, "请填写出行人姓名", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(idCardNo)) {
                Toast.makeText(this, "请填写证件号码", Toast.LENGTH_SHORT).show();
            } else {
                // Maps the shown label to the code sent to the server; for example, the passport
                // label gives certificate "2".
                if (TextUtils.equals(idCardType, "身份证")) {
                    certificate = "1";
                } else if (TextUtils.equals(idCardType, "护照")) {
                    certificate = "2";
                }
                // Counts characters, so a one-character name is rejected even though it passed the
                // empty check above.
                if (userTouristEditUsernameEt.getText().toString().length() < 2) {
                    Toast.makeText(this, "姓名不能少于两个字", Toast.LENGTH_SHORT).show();

                } else {
                    // Only an ID-card number goes through IdCard.IDCardValidate; a passport number
                    // is sent with no format check.
                    try {
                        if (TextUtils.equals(idCardType, "身份证")) {
                            // IDCardValidate returns an empty string for a valid number and a
                            // message otherwise. It may also throw ParseException, which is logged
                            // and reported as a format error.
                            if (!TextUtils.isEmpty(IdCard.IDCardValidate(idCardNo))) {
                                Toast.makeText(this, "身份证格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                            } else {
                                editTravelUser(userId, userName, certificate, idCardNo, phoneNum);
                            }
                        } else if (TextUtils.equals(idCardType, "护照")) {
                            editTravelUser(userId, userName, certificate, idCardNo, phoneNum);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "身份证格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                    }

                }

            }
            //editStatus2代表编辑游客信息
        } else if (editStatue == 2) {
            //游客信息没有修改过
            if (TextUtils.equals(userName, travelUserBean.getUname()) &&
                    TextUtils.equals(idCardNo, travelUserBean.getIdcardno()) &&
                    TextUtils.equals(phoneNum, travelUserBean.getMobile()) &&
                    TextUtils.equals(idCardType, TextUtils.equals("1", travelUserBean.getType()) ? "身份证" : "护照")) {
                // Reached when all four fields equal the passed traveller's values. The type
                // comparison rebuilds the label from its code, so "1" matches the ID-card label
                // and any other code matches the passport label. An unchanged form therefore sends
                // nothing.
                Toast.makeText(this, "出行人信息并未修改", Toast.LENGTH_SHORT).show();
            }
            //游客信息修改过
            else {
                // In edit mode the name length is checked before the empty-number check. An empty
                // phone number is accepted in both modes.
                if (TextUtils.equals(idCardType, "身份证")) {
                    certificate = "1";
                } else if (TextUtils.equals(idCardType, "护照")) {
                    certificate = "2";
                }
                if (userTouristEditUsernameEt.getText().toString().length() < 2) {
                    Toast.makeText(this, "姓名不能少于两个字", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(idCardNo)) {
                    Toast.makeText(this, "请填写证件号码", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Type check and validation share one condition, so a passport number
                        // skips IDCardValidate and goes straight to the request.
                        if (TextUtils.equals(idCardType, "身份证") && !TextUtils.isEmpty(IdCard.IDCardValidate(idCardNo))) {
                            Toast.makeText(this, "身份证格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                        } else {
                            editTravelUser(userId, userName, certificate, idCardNo, phoneNum);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "身份证格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }


            }


        }


    }

    /**
     * 根据传入的editStatue设置标题：
     * <p>
     * 1：标题加载：添加出行人，标题右侧加载：保存
     * 2：标题加载：编辑出行人，标题右侧加载：保存
     */
    public void initDate() {

        Intent mIntent = getIntent();
        // Defaults to 0 when the extra is missing, which matches neither branch below.
        editStatue = mIntent.getIntExtra("editStatue", 0);

        // 标题的设置
        if (editStatue == 1) {
            TitleUtils.initTitle(this, "添加出行人", "保存", this);
        } else if (editStatue == 2) {
            TitleUtils.initTitle(this, "编辑出行人", "保存", this);
        }
        // The existing traveller is read from a nested bundle, "touristItem", under the key
        // "itemTourist". Without it the fields stay empty and certificateType stays 1.
        if (mIntent.getBundleExtra("touristItem") != null) {
            travelUserBean = (TravelUserBean) mIntent.getBundleExtra
                    ("touristItem").getSerializable("itemTourist");

            //设置出行人姓名
            userTouristEditUsernameEt.setText(travelUserBean.getUname());
            // 设置证件号码
            userTouristEditDocumentnumEt.setText(travelUserBean.getIdcardno());
            // 设置手机号码
            userTouristEditUserphoneEt.setText(travelUserBean.getMobile());
            // 设置证件类型
            userTouristEditCertificatetypeTv.setText(TextUtils.equals("1", travelUserBean.getType()) ? "身份证" : "护照");
            // Keeps the dialog's preselection in step with the label just shown; any type code
            // other than "1" selects 2.
            certificateType = TextUtils.equals("1", travelUserBean.getType()) ? 1 : 2;
        }

    }

    /**
     * Wires the type row to the chooser dialog and attaches a watcher to the name field.
     */
    public void setClickListener() {
        userTouristEditCertificatetypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, preselected with the current certificateType.
                // This activity is passed as the ChooseDialogClick, so the choice returns through
                // onClickResult.
                mChooseDialog = new ChooseDialog(TouristEditActivity.this, "请选择证件类型", "身份证", "护照", certificateType, TouristEditActivity.this);
                mChooseDialog.showDialog();
            }
        });
        // Every callback here is empty, so registering this watcher changes no behaviour.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        userTouristEditUsernameEt.addTextChangedListener(textWatcher);

    }


    /**
     * 选择证件类型的dialog
     */
    @Override
    public void onClickResult(String result) {
        // An unrecognised result leaves certificateType unchanged, but the label below is still
        // set to that text.
        if (TextUtils.equals(result, "身份证")) {
            certificateType = 1;
        } else if (TextUtils.equals(result, "护照")) {
            certificateType = 2;
        }
        userTouristEditCertificatetypeTv.setText(result);
        userTouristEditCertificatetypeTv.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * ps：该方法同时承载添加游客和编辑游客两个功能
     */
    public void editTravelUser(final String id, final String userName, final String type,
                               final String idCardNo, final String phone) {
        // A return code equal to Constants.SUCCESS counts as success; any other code shows the
        // server's message. Any error in the stream goes to onError, which shows a fixed Toast.
        Observer<BaseResponse> editTravelUserObserver = new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(TouristEditActivity.this, "姓名输入框不能添加特殊字符", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (TextUtils.equals(baseResponse.getReturnCode(), Constants.SUCCESS)) {//添加或编辑游客成功
                    //发送事件通知
                    EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_TOURIST_EDIT, ""));
                    finish();
                } else {
                    Toast.makeText(TouristEditActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Request body built from the arguments, not the fields, and serialised by Gson into JSON.
        PostForTravelUser postForTravelUser = new PostForTravelUser();
        postForTravelUser.setUname(userName);
        postForTravelUser.setType(type);
        postForTravelUser.setIdcardno(idCardNo);
        postForTravelUser.setMobile(phone);
        //添加时不上传id
        if (editStatue != 1) {
            postForTravelUser.setId(id);
        }
        Gson gson = new Gson();
        String route = gson.toJson(postForTravelUser);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, route);
        // Runs the call on the IO scheduler and delivers results on the main thread, where the
        // observer shows Toasts and finishes. Reassigning the field means onDestroy cancels only
        // the latest request.
        editTravelUserSubscription = NetManager.getTravelUserApi().editTravelUser(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(editTravelUserObserver);

    }

}
