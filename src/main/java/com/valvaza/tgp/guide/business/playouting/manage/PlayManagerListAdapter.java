/*
 * Supplies the rows of a list of released play items, each showing a status label, two action
 * buttons, title, creation time, price, cover image, tag chips and district name. getView reuses a
 * recycled row through the ViewHolder kept in its tag and hands the item to handledetail, which
 * chooses labels, button texts and click handlers from the item's numeric status. The click
 * handlers call the action methods: delete, revoke and offline first ask for confirmation in a
 * CustomDialog, while resubmit and copy post at once. Each action posts the item id and parses a
 * QuickRespense. On a success return code most actions tell the OnRefreshListner to reload, while
 * copy instead fetches the new item's detail and opens the release editor.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.PlayDetailRespense;
import com.valvaza.tgp.guide.bean.response.PlayListRespense.RealeasdPlay;
import com.valvaza.tgp.guide.bean.response.PlayListRespense.Tag;
import com.valvaza.tgp.guide.bean.response.QuickRespense;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.business.playouting.release.PlayReleaseMainInfoActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PlayManagerListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial empty list with the caller's own list object, so the
     * adapter reads the caller's items directly. The field is also public, so it can be swapped
     * from outside.
     */
    public ArrayList<RealeasdPlay> details = new ArrayList<RealeasdPlay>();
    /**
     * Used as the context for inflating rows, loading images, showing dialogs and toasts, and
     * starting the detail and editor activities.
     */
    private Activity mActivity;
    /**
     * Optional. Every success path checks it for null before calling OnRefresh, so with no
     * listener set the list simply is not reloaded.
     */
    private OnRefreshListner listener;

    public PlayManagerListAdapter(Activity mActivity, ArrayList<RealeasdPlay> details) {
        this.mActivity = mActivity;
        this.details = details;
    }

    /**
     * Callbacks read this field when a response arrives, so whichever listener is set at that
     * moment is the one notified.
     */
    public void setRefreshListner(OnRefreshListner listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getView index details directly, so a position must lie within 0 to
        // getCount() - 1.
        return details.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PlayManagerListAdapter.ViewHolder viewHolder;
        // A fresh row is inflated only when no recycled view is passed in. Its holder is stored as
        // the view's tag, so later calls skip the view lookups.
        if (view == null) {
            // Inflated with a null parent, so the list does not apply the root element's layout
            // parameters at this point.
            view = View.inflate(mActivity, R.layout.activity_paly_manager_list_item, null);
            viewHolder = new PlayManagerListAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (PlayManagerListAdapter.ViewHolder) view.getTag();
        final RealeasdPlay detail = details.get(i);
        final View detailview = view;
        final PlayManagerListAdapter.ViewHolder viewholder = viewHolder;
        // All per-item state is rebound on every call, because a recycled row still carries the
        // previous item's texts and listeners.
        handledetail(detail, viewholder, detailview);
        return view;
    }


    /**
     * Binds one item to a row in two parts. First a switch on the numeric status sets the status
     * label, button texts, visibility and click handlers; then the status-independent fields are
     * filled in. A status outside the eight cases skips the first part, leaving those labels and
     * listeners as the recycled row had them.
     */
    private void handledetail(final RealeasdPlay detail, final ViewHolder viewholder, final View detailview) {


        // Integer.valueOf throws NumberFormatException unless status is a decimal integer string.
        // For example, "16" gives 16 and selects the published case.
        int detailtype = Integer.valueOf(detail.status);
        // The holder's status field stores the id of the item now bound to the row, not a status
        // code. The copy button in case 4 compares against it.
        viewholder.status = detail.id;
        switch (detailtype) {
            // Draft: the row click and the right button both fetch the item's full detail and open
            // the release editor. They pass the row and the button so both can be made clickable
            // again if the fetch fails.
            case 1: //草稿
                viewholder.tvPlayManagerStatusname.setText("草稿");
                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);

                detailview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each handler in this switch acts only when ClickUtils.isDoubleClick
                        // returns false, so taps it reports as repeats are dropped.
                        if (!ClickUtils.isDoubleClick()) {
                            getItemDetailandGoto(detail.id, detailview, viewholder.playManagerBtnright);

                        }
                    }
                });
                // Delete is offered only for drafts and for items whose review failed.
                viewholder.playManagerBtnleft.setText("删除");
                viewholder.playManagerBtnleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemDelete(detail.id);
                        }
                    }
                });
                viewholder.playManagerBtnright.setText("继续编辑");
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            getItemDetailandGoto(detail.id, detailview, viewholder.playManagerBtnright);

                        }
                    }
                });
                break;
            // Review failed: tapping the row copies the item instead of opening it. The right
            // button resubmits the item without a confirmation dialog.
            case 2: //审核失败
                viewholder.tvPlayManagerStatusname.setText("审核失败");
                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);

                detailview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {

                            playManagerItemCopy(detail.id);
                        }
                    }
                });


                viewholder.playManagerBtnleft.setText("删除");
                viewholder.playManagerBtnleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemDelete(detail.id);
                        }
                    }
                });
                viewholder.playManagerBtnright.setText("重新提交");
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemReApply(detail.id);
                        }
                    }
                });
                break;
            // Pending review: the row opens the read-only detail page, and the left button asks to
            // revoke the review.
            case 4: //待审核

                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);
                viewholder.tvPlayManagerStatusname.setText("待审核");
                detailview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            // The uid comes from SPUtils with an empty-string default, so with no
                            // stored uid the detail page is opened with "" and this item's id.
                            PlayViewDetailActivity.openActivity(mActivity, (String) SPUtils.get("uid", ""), detail.id);

                        }
                    }
                });
                viewholder.playManagerBtnleft.setText("撤销审核");
                viewholder.playManagerBtnleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerRevokeaudit(detail.id);

                        }
                    }
                });
                viewholder.playManagerBtnright.setText("复制");
                viewholder.playManagerBtnright.setClickable(true);
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            // Copies only while the holder is still bound to this item. Each
                            // rebind overwrites viewholder.status with the new item's id, so a
                            // listener captured for an earlier item no longer matches.
                            if (viewholder.status.equals(detail.id)) {

                                playManagerItemCopy(detail.id);
                            }
                        }
                    }
                });


                break;
            // Pending release: this case clears the row click listener, so a recycled row does not
            // keep the one set for its earlier item.
            case 8: //待发布
                detailview.setOnClickListener(null);
                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);
                viewholder.tvPlayManagerStatusname.setText("待发布");
                viewholder.playManagerBtnleft.setText("撤销审核");
                viewholder.playManagerBtnleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerRevokeaudit(detail.id);
                        }
                    }
                });
                viewholder.playManagerBtnright.setText("复制");
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemCopy(detail.id);
                        }
                    }
                });

                break;
            // Published: the row opens the detail page, the left button asks to take the item
            // offline, and the right button copies it.
            case 16: //已发布
                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);
                viewholder.tvPlayManagerStatusname.setText("已发布");
                detailview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            PlayViewDetailActivity.openActivity(mActivity, (String) SPUtils.get("uid", ""), detail.id);

                        }
                    }
                });

                // Of all the statuses, only published items offer an offline request.
                viewholder.playManagerBtnleft.setText("申请下线");
                viewholder.playManagerBtnleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemApplyOffine(detail.id);

                        }
                    }
                });
                viewholder.playManagerBtnright.setText("复制");
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemCopy(detail.id);
                        }
                    }
                });
                break;


            // Completed: the left button is made visible and then GONE, and the later call wins.
            // Only the copy button and the row's detail link remain.
            case 32: //已完成
                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);
                viewholder.tvPlayManagerStatusname.setText("已完成");
                viewholder.playManagerBtnleft.setVisibility(View.GONE);
                viewholder.playManagerBtnright.setText("复制");
                viewholder.playManagerBtnright.setClickable(true);
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemCopy(detail.id);
                        }
                    }
                });
                // The row's listener is set on every bind for this status, which replaces any
                // handler left by an earlier item on a recycled row.
                detailview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            PlayViewDetailActivity.openActivity(mActivity, (String) SPUtils.get("uid", ""), detail.id);

                        }
                    }
                });

                break;
            // Offline requested: the row click is cleared, and only the left button's visibility
            // and the right button's text and action are set here. Everything else is left as the
            // recycled row had it.
            case 60: //申请下线
                detailview.setOnClickListener(null);
                viewholder.tvPlayManagerStatusname.setText("申请下线");
                viewholder.playManagerBtnleft.setVisibility(View.GONE);
                viewholder.playManagerBtnright.setText("复制");
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemCopy(detail.id);
                        }
                    }
                });

                break;
            // Offline: handled like case 32. The left button ends GONE, the right button copies,
            // and the row opens the detail page.
            case 64: //已下线
                viewholder.playManagerBtnleft.setVisibility(View.VISIBLE);
                viewholder.playManagerBtnright.setVisibility(View.VISIBLE);
                viewholder.tvPlayManagerStatusname.setText("已下线");
                viewholder.playManagerBtnleft.setVisibility(View.GONE);
                viewholder.playManagerBtnright.setText("复制");
                viewholder.playManagerBtnright.setClickable(true);
                viewholder.playManagerBtnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            playManagerItemCopy(detail.id);
                        }
                    }
                });
                detailview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isDoubleClick()) {
                            PlayViewDetailActivity.openActivity(mActivity, (String) SPUtils.get("uid", ""), detail.id);

                        }
                    }
                });


                break;
        }

        //选择展示描述还是展示内容

        if (detailtype == 1)// 草稿
        {


            // Only drafts get a placeholder prompt when the title is null or empty. Other statuses
            // set the title as is, and setText with a null title shows empty text.
            if (detail.title != null && !detail.title.equals(""))
                viewholder.tvPlayManagerDesc.setText(detail.title);
            else
                viewholder.tvPlayManagerDesc.setText("请输入玩法标题");


        } else
            viewholder.tvPlayManagerDesc.setText(detail.title);//展示描述

        // createTime is shown exactly as received, with no date parsing or formatting.
        viewholder.tvPlayManagerCreatetime.setText("创建时间： " + detail.createTime);
        // A null or empty price clears the text, so a recycled row does not keep the previous
        // item's price.
        if (detail.price != null && !detail.price.equals(""))

        {
            // The price string is parsed as a double and cast to int, which truncates toward zero.
            // For example, "99.8" becomes 99 and shows as ¥99/人, while a non-numeric string throws
            // NumberFormatException.
            int price = (int) (Double.parseDouble(detail.price));
            viewholder.tvMangerDetailprice.setText("¥" + price + "/人");

        } else viewholder.tvMangerDetailprice.setText("");


        // The image URL is Cans.PICTURE followed by the item's fsign. Glide caches the transformed
        // result on disk, first shows a thumbnail at a tenth of full size, and falls back to
        // default_error_img on failure. Loading into the same ImageView replaces any request a
        // recycled row still had running.
        Glide.with(mActivity).load(Cans.PICTURE + detail.fsign).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.1f).error(R.drawable.default_error_img).into(viewholder.playManagerPic);
        // A new tag listener is installed on every bind, before the tags are passed in, so it is
        // in place when inflateDatesWithNoChoice runs.
        viewholder.idfPlayManager.setTagInflatelistener(new InflateDatesFlowLayout.TagInflatelistener() {
            @Override
            public void handledate(Object date, TextView tv, LinearLayout ll, int position) {
                // The datum is cast to PlayListRespense.Tag, so secondTagIds must hold Tag objects
                // or this cast throws ClassCastException.
                Tag tag = (Tag) date;
                tv.setText(tag.name);


                ll.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.app_common_tag_corners_2dp_stroke_pink));
                tv.setTextColor(mActivity.getResources().getColor(R.color.text_tips));


            }

            @Override
            public void oneTagSelected(Object date, int position) {

            }
        });
        viewholder.idfPlayManager.inflateDatesWithNoChoice(detail.secondTagIds);
        viewholder.tvPlayDetaillocation.setText(detail.distName);

    }


    /**
     * Shows a confirmation dialog. Only the right button sends the delete request; the left one
     * just dismisses. On a success return code it shows a toast and asks the listener to reload
     * the list, and any other return code changes nothing on screen.
     */
    public void playManagerItemDelete(final String id) {

        new CustomDialog.Builder(mActivity)
                .setTitle("")
                .setMessageL("你想好了吗")
                .setMessageM("删了可就白写了~")
                .setRightButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The dialog is dismissed before the request is sent, so the
                                // outcome is reported only by a toast or a list refresh.
                                dialog.dismiss();

                                Map<String, String> map = new HashMap<String, String>();
                                // The request body carries only the item id under the key id.
                                // Every action in this adapter sends the same single-entry map.
                                map.put("id", id);

                                NetUtils.Post(mActivity, Cans.PlayManagerItemDelete, map, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (result != null) {
                                            try {

                                                // Parsing sits inside the try, so a malformed body
                                                // is printed instead of being thrown out of the
                                                // callback. A null returnCode makes equals throw,
                                                // and that is caught here too.
                                                QuickRespense qr = new Gson().fromJson(result, QuickRespense.class);
                                                if (qr.returnCode.equals(Constants.SUCCESS)) {
                                                    ToastUtils.showMsg(mActivity, "删除成功");
                                                    if (listener != null)
                                                        listener.OnRefresh();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        ToastUtils.showMsg(mActivity, "上传图片失败，请重新选择图片");
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        ToastUtils.showMsg(mActivity, "123");
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });

                            }
                        }).setLeftButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();


                    }
                }

        ).create().show();


    }


    /**
     * Resubmits an item right away with no dialog. On success it shows a toast and triggers the
     * refresh listener; other return codes are ignored.
     */
    public void playManagerItemReApply(String id) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);

        NetUtils.Post(mActivity, Cans.PlayManagerItemReapply, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {

                        QuickRespense qr = new Gson().fromJson(result, QuickRespense.class);
                        if (qr.returnCode.equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(mActivity, "重新提交成功");
                            if (listener != null)
                                listener.OnRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mActivity, "上传图片失败，请重新选择图片");
            }

            @Override
            public void onCancelled(CancelledException cex) {

                ToastUtils.showMsg(mActivity, "123");
            }

            @Override
            public void onFinished() {

            }
        });


    }


    /**
     * Asks for confirmation, then posts the revoke request for the item. The left button uses it
     * in both cases 4 and 8. Success shows a toast and refreshes the list.
     */
    public void playManagerRevokeaudit(final String id) {

        new CustomDialog.Builder(mActivity)
                .setTitle("")
                .setMessageL("你想好了吗")
                .setMessageM("撤销后别人可就看不见你的大作了～")
                .setRightButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", id);

                                NetUtils.Post(mActivity, Cans.PlayManagerRevokeaudit, map, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (result != null) {
                                            try {

                                                QuickRespense qr = new Gson().fromJson(result, QuickRespense.class);
                                                if (qr.returnCode.equals(Constants.SUCCESS)) {
                                                    ToastUtils.showMsg(mActivity, "撤销成功");
                                                    if (listener != null)
                                                        listener.OnRefresh();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        ToastUtils.showMsg(mActivity, "上传图片失败，请重新选择图片");
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {

                                        ToastUtils.showMsg(mActivity, "123");
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });

                            }

                        }

                ).setLeftButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();


                    }
                }

        ).create().show();

    }


    /**
     * Posts an online request for the item without confirmation. Its response handling matches
     * resubmit: on success, a toast and a refresh.
     */
    public void playManagerItemApplyOnline(String id) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);

        NetUtils.Post(mActivity, Cans.PlayManagerItemApplyOnline, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {

                        QuickRespense qr = new Gson().fromJson(result, QuickRespense.class);
                        if (qr.returnCode.equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(mActivity, "重新提交成功");
                            if (listener != null)
                                listener.OnRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mActivity, "上传图片失败，请重新选择图片");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showMsg(mActivity, "123");
            }

            @Override
            public void onFinished() {

            }
        });


    }


    /**
     * Confirms, then posts a request to take the item offline. The handling after that matches the
     * other confirmed actions: a toast and a refresh on a success return code.
     */
    public void playManagerItemApplyOffine(final String id) {

        new CustomDialog.Builder(mActivity)
                .setTitle("")
                .setMessageL("你想好了吗~")
                .setMessageM("请求下线之后了之后就不能改了啊~")
                .setRightButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", id);

                                NetUtils.Post(mActivity, Cans.PlayManagerItemApplyOffine, map, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (result != null) {
                                            try {

                                                QuickRespense qr = new Gson().fromJson(result, QuickRespense.class);
                                                if (qr.returnCode.equals(Constants.SUCCESS)) {
                                                    ToastUtils.showMsg(mActivity, "重新提交成功");
                                                    if (listener != null)
                                                        listener.OnRefresh();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        ToastUtils.showMsg(mActivity, "上传图片失败，请重新选择图片");
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        ToastUtils.showMsg(mActivity, "123");
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });

                            }
                        }).setLeftButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();


                    }
                }

        ).create().show();


    }


    /**
     * Copies an item with no confirmation and no refresh. On success the id in the response is
     * handed to getItemDetailandGoto, which fetches that item and opens the editor with it. A
     * network error here shows nothing.
     */
    public void playManagerItemCopy(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);

        NetUtils.Post(mActivity, Cans.PlayManagerItemCopy, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {

                        QuickRespense qr = new Gson().fromJson(result, QuickRespense.class);
                        if (qr.returnCode.equals(Constants.SUCCESS)) {
                            // Passing null for the view and the button means a failed fetch after
                            // a copy has no controls to make clickable again.
                            getItemDetailandGoto(qr.id, null, null);//复制成功跳转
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
                ToastUtils.showMsg(mActivity, "123");
            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Fetches an item's full detail with a GET. On a success return code it opens
     * PlayReleaseMainInfoActivity with the response's playOuting. On any other return code, and in
     * onError, it makes the row and the right button clickable again, but only when both were
     * passed in.
     */
    private void getItemDetailandGoto(final String id, final View view, final TextView rightbtn) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The map is typed Map<String, Object> here because NetUtils.Get takes it, whereas the
        // POST helpers above take Map<String, String>.
        map.put("id", id);
        NetUtils.Get(mActivity, Cans.GetPlayDetail, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {

                    PlayDetailRespense playmanagerresponse = new Gson().fromJson(result, PlayDetailRespense.class);

                    // Any returnCode other than Constants.SUCCESS takes the else branch and shows
                    // a toast, even when the body parsed correctly.
                    if (playmanagerresponse.returnCode.equals(Constants.SUCCESS))

                        PlayReleaseMainInfoActivity.openActivity(mActivity, playmanagerresponse.playOuting);


                    else {
                        ToastUtils.showMsg(mActivity, "提交失败");
                        if (view != null && rightbtn != null) {
                            view.setClickable(true);
                            rightbtn.setClickable(true);
                        }


                    }


                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (view != null && rightbtn != null) {
                    view.setClickable(true);
                    rightbtn.setClickable(true);
                }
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
     * Implemented by the list's owner. OnRefresh is called after a successful delete, resubmit,
     * revoke, online or offline request so the owner can reload the items.
     */
    public interface OnRefreshListner {
        public void OnRefresh();
    }

    /**
     * Caches one row's views. ButterKnife fills them from the field annotations, and the holder is
     * stored as the row view's tag.
     */
    class ViewHolder {
        @BindView(R.id.tv_play_manager_createtime)
        TextView tvPlayManagerCreatetime;
        @BindView(R.id.tv_play_manager_statusname)
        TextView tvPlayManagerStatusname;
        @BindView(R.id.play_manager_header)
        RelativeLayout playManagerHeader;
        @BindView(R.id.play_manager_pic)
        ImageView playManagerPic;
        @BindView(R.id.tv_play_manager_desc)
        TextView tvPlayManagerDesc;
        @BindView(R.id.idf_play_manager)
        InflateDatesFlowLayout idfPlayManager;
        @BindView(R.id.tv_play_detail_location)
        TextView tvPlayDetaillocation;
        @BindView(R.id.rl_play_detail_location)
        LinearLayout rlPlayDetailLocation;
        @BindView(R.id.tv_manger_detail_price)
        TextView tvMangerDetailprice;
        @BindView(R.id.play_manager_btnleft)
        TextView playManagerBtnleft;
        @BindView(R.id.play_manager_btnright)
        TextView playManagerBtnright;
        @BindView(R.id.play_detail_list_add_ll)
        RelativeLayout playDetailListAddLl;
        /**
         * Starts empty until the first bind, after which handledetail keeps the bound item's id
         * here.
         */
        String status = "";


        ViewHolder(View view) {
            // Runs once per inflated row. Recycled rows keep these references and only have their
            // contents rebound.
            ButterKnife.bind(this, view);
        }
    }

}
