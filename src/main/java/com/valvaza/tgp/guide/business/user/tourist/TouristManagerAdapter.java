/*
 * An adapter that lists travellers in one of two modes fixed at construction: a selection mode
 * with checkboxes and swiping turned off, and a management mode with a swipe-open delete button.
 * Checked state lives in a map keyed by row position, filled with false by initHashMap, flipped by
 * setPosition and counted by getSelectedSize. A delete tap records the row position and opens a
 * confirmation dialog; commitDelete then sends that row's id to the server, and a success code
 * removes the row and refreshes the list. An edit tap opens TouristEditActivity with the row's
 * bean.
 */
package com.valvaza.tgp.guide.business.user.tourist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.solvimex.viewlib.swipview.SwipeItemLayout;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelUserBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.EditPriceDialog;
import com.valvaza.tgp.guide.dialog.click.EditPriceDialogClick;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TouristManagerAdapter extends MyBaseAdapter implements EditPriceDialogClick {
    private List<TravelUserBean> mTouristList;
    private Context context;
    private int touristManagerStatue;       //1:选择状态 2：管理状态
    /**
     * Keyed by list index, not by traveller id, so its entries only line up with rows for the
     * indices initHashMap put in.
     */
    private HashMap<Integer, Boolean> isSelected;
    private int selectSum = 0;          //已选择的总条数
    /**
     * Replaced on every delete tap; commitDelete dismisses whichever dialog was built last.
     */
    private EditPriceDialog mEditPriceDialog;
    /**
     * This is set when delete is tapped and commitDelete reads it to find the row's id.
     */
    private int deletePosition;     //要删除条目的下标

    /**
     * The list is kept as the adapter's own reference, and deleteTravelUser later removes items
     * from it directly.
     */
    public TouristManagerAdapter(List list, int itemLayoutId, int touristManagerStatue, Context context) {
        super(list, itemLayoutId, context);
        this.mTouristList = list;
        this.context = context;
        this.touristManagerStatue = touristManagerStatue;
        isSelected = new HashMap<>();
        initHashMap();
    }

    //初始化HashMap 所有条目状态都为false
    public void initHashMap() {
        for (int i = 0; i < mTouristList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * The position must be a key that initHashMap added, since the Boolean read here is unboxed
     * and a missing key would throw. It flips the flag, for example false to true, then redraws
     * every row so the checkbox follows the map.
     */
    public void setPosition(int position) {
        if (isSelected.get(position)) {
            isSelected.put(position, false);
        } else {
            isSelected.put(position, true);
        }
        notifyDataSetChanged();
    }

    //判断点击的条目有没有被选中   true=选中 false=没选中
    public boolean isSelectPosition(int position) {
        return isSelected.get(position);
    }

    /**
     * Counts again on every call instead of tracking a running total, so the result stays right
     * even after initHashMap resets the map.
     */
    public int getSelectedSize() {
        selectSum = 0;
        for (int i = 0; i < mTouristList.size(); i++) {
            if (isSelected.get(i)) {
                selectSum++;
            }
        }
        return selectSum;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        // Only 1 and 2 bind anything; with any other value, rows keep whatever the layout shows by
        // default.
        if (touristManagerStatue == 1) {        //选择状态
            selectTourist(holder, position);
        } else if (touristManagerStatue == 2) {
            managerTourist(holder, position);
        }

    }

    private void managerTourist(ViewHolder holder, int pos) {
        //编辑状态
        final SwipeItemLayout itemTouristManagerSil = holder.findID(R.id.item_tourist_manager_sil);
        ImageView itemTouristManagerEditTv = holder.findID(R.id.item_tourist_manager_edit_iv);
        TextView itemTouristManagerSelectTv = holder.findID(R.id.tourist_manager_select_item_tv);
        final TextView itemTouristManagerIdNoTv = holder.findID(R.id.item_tourist_manager_idnum_tv);
        TextView itemTouristManagerPhoneNumTv = holder.findID(R.id.item_tourist_manager_phonenum_tv);
        TextView itemTouristManagerDeleteTv = holder.findID(R.id.item_tourist_manager_delete_tv);
        CheckBox itemTouristManagerSelectCb = holder.findID(R.id.tourist_manager_select_item_cb);
        String idNo = mTouristList.get(pos).getIdcardno();
        // The ID is masked only when it is longer than 6 characters. Indices 3 through length
        // minus 4 become stars, so the first three and last three stay visible: a 10-character
        // "ABCDEFGHIJ" becomes "ABC****HIJ", and a 7-character "abcdefg" becomes "abc*efg".
        if (!TextUtils.isEmpty(idNo) && idNo.length() > 6) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < idNo.length(); i++) {
                char c = idNo.charAt(i);
                if (i >= 3 && i <= idNo.length() - 4) {
                    //不扩展数组，但是字母和数字可以替换
                    str.append('*');

                } else {
                    str.append(c);
                }
            }
            idNo = str.toString();
        }
        itemTouristManagerSelectTv.setText(mTouristList.get(pos).getUname());
        itemTouristManagerIdNoTv.setText(String.format(context.getString(R.string.tourist_manager_select_item_proof_of_identity),
                idNo,
                (TextUtils.equals(mTouristList.get(pos).getType(), "1")) ? "身份证号" : "护照号"));
        // The phone line is hidden when there is no mobile number, and it is shown again
        // otherwise, because a recycled view may still be hidden from an earlier row.
        if (TextUtils.isEmpty(mTouristList.get(pos).getMobile())) {
            itemTouristManagerPhoneNumTv.setVisibility(View.GONE);
        } else {
            itemTouristManagerPhoneNumTv.setVisibility(View.VISIBLE);
            itemTouristManagerPhoneNumTv.setText(String.format(context.getString(R.string.tourist_manager_select_item_phone), mTouristList.get(pos).getMobile()));
        }
        // managerTourist runs only when the status is 2, so the checkbox is hidden here and the
        // setChecked below is skipped.
        itemTouristManagerSelectCb.setVisibility(touristManagerStatue == 1 ? View.VISIBLE : View.GONE);
        if (itemTouristManagerSelectCb.getVisibility() == View.VISIBLE) {
            itemTouristManagerSelectCb.setChecked(isSelected.get(pos));
        }
        itemTouristManagerEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TouristEditActivity.class);
                intent.putExtra("editStatue", 2);
                Bundle bundle = new Bundle();
                // The cast needs TravelUserBean to be Serializable, or it throws
                // ClassCastException when the button is tapped. The edit screen gets the bean
                // under "itemTourist" inside the "touristItem" bundle, plus editStatue 2.
                bundle.putSerializable("itemTourist", (Serializable) mTouristList.get(pos));
                intent.putExtra("touristItem", bundle);
                context.startActivity(intent);
            }
        });
        itemTouristManagerDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is stored, not the id. commitDelete looks the id up from this
                // index later, so the list must not change while the dialog is open.
                deletePosition = pos;
                itemTouristManagerSil.close();
                // This adapter is passed as the dialog's EditPriceDialogClick callback, and
                // commitDelete on that interface is what sends the delete request.
                mEditPriceDialog = new EditPriceDialog(context, false, "确认不和他一起去玩了么", "确认删除", TouristManagerAdapter.this);
                mEditPriceDialog.showDialog();

            }
        });
    }

    private void selectTourist(ViewHolder holder, int pos) {
        //选择状态
        final SwipeItemLayout itemTouristManagerSil = holder.findID(R.id.item_tourist_manager_sil);
        LinearLayout itemTouristManagerDeleteLl = holder.findID(R.id.item_tourist_manager_delete_ll);
        ImageView itemTouristManagerEditTv = holder.findID(R.id.item_tourist_manager_edit_iv);
        TextView itemTouristManagerSelectTv = holder.findID(R.id.tourist_manager_select_item_tv);
        final TextView itemTouristManagerIdNoTv = holder.findID(R.id.item_tourist_manager_idnum_tv);
        TextView itemTouristManagerPhoneNumTv = holder.findID(R.id.item_tourist_manager_phonenum_tv);
        TextView itemTouristManagerDeleteTv = holder.findID(R.id.item_tourist_manager_delete_tv);
        // Swiping is turned off in selection mode, so the delete button can't be uncovered even
        // though its listener is set below.
        itemTouristManagerSil.setSwipeAble(false);
        CheckBox itemTouristManagerSelectCb = holder.findID(R.id.tourist_manager_select_item_cb);
        String idNo = mTouristList.get(pos).getIdcardno();
        if (!TextUtils.isEmpty(idNo) && idNo.length() > 6) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < idNo.length(); i++) {
                char c = idNo.charAt(i);
                if (i >= 3 && i <= idNo.length() - 4) {
                    //不扩展数组，但是字母和数字可以替换
                    str.append('*');

                } else {
                    str.append(c);
                }
            }
            idNo = str.toString();
        }
        itemTouristManagerSelectTv.setText(mTouristList.get(pos).getUname());
        itemTouristManagerIdNoTv.setText(String.format(context.getString(R.string.tourist_manager_select_item_proof_of_identity),
                idNo,
                (TextUtils.equals(mTouristList.get(pos).getType(), "1")) ? "身份证号" : "护照号"));
        if (TextUtils.isEmpty(mTouristList.get(pos).getMobile())) {
            itemTouristManagerPhoneNumTv.setVisibility(View.GONE);
        } else {
            itemTouristManagerPhoneNumTv.setVisibility(View.VISIBLE);
            itemTouristManagerPhoneNumTv.setText(String.format(context.getString(R.string.tourist_manager_select_item_phone), mTouristList.get(pos).getMobile()));
        }
        itemTouristManagerSelectCb.setVisibility(touristManagerStatue == 1 ? View.VISIBLE : View.GONE);
        // Row views are recycled, so the checkbox is set from the map on every bind rather than
        // left with a previous row's state.
        itemTouristManagerSelectCb.setChecked(isSelected.get(pos));
        itemTouristManagerEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TouristEditActivity.class);
                intent.putExtra("editStatue", 2);       //编辑
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemTourist", (Serializable) mTouristList.get(pos));
                intent.putExtra("touristItem", bundle);
                context.startActivity(intent);
            }
        });
        itemTouristManagerDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePosition = pos;
                itemTouristManagerSil.close();
                mEditPriceDialog = new EditPriceDialog(context, false, "确认不和他一起去玩了么", "确认删除", TouristManagerAdapter.this);
                mEditPriceDialog.showDialog();
            }
        });
    }

    /**
     * 根据id 删除出行人
     *
     * @param id 出行人id
     */
    public void deleteTravelUser(String id) {
        final String deleteId = id;
        Observer<BaseResponse> deleteTravelUserObserver = new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.toString();
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Any return code other than Constants.SUCCESS shows the server's message and
                // leaves the list as it was.
                if (!TextUtils.equals(baseResponse.getReturnCode(), Constants.SUCCESS)) {
                    Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The row is removed by its id, and only after the server confirms the delete.
                for (int i = 0; i < mTouristList.size(); i++) {
                    if (TextUtils.equals(mTouristList.get(i).getId(), deleteId)) {
                        // Only the first row with a matching id is removed. The isSelected map
                        // keeps its old size and indices.
                        mTouristList.remove(i);
                        break;
                    }
                }
                // An event is posted once the last row is gone, so code outside the adapter can
                // react to an empty list.
                if (mTouristList.size() == 0) {
                    EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_ORDER_TOURIST_REFRESH_FOR_NULL, ""));
                }
                notifyDataSetChanged();
            }
        };
        // The request runs on the io scheduler and the observer runs on the main thread, which is
        // what lets its toasts and notifyDataSetChanged touch the UI.
        NetManager.getTravelUserApi().deleteTravelUser(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteTravelUserObserver);
    }

    /**
     * Of the dialog callbacks, only commitDelete does anything here; this one and EditPriceFailed
     * are empty.
     */
    @Override
    public void EditPriceSuccess(String inputNumber) {

    }

    @Override
    public void commitDelete() {
        // deletePosition must already have been set by a delete tap. The id is read before the
        // request goes out, and the dialog is closed right away without waiting for the server's
        // reply.
        deleteTravelUser(mTouristList.get(deletePosition).getId());
        mEditPriceDialog.dismiss();
    }

    @Override
    public void EditPriceFailed() {

    }
}
