/*
 * Binds each label row to a CheckBox whose checked state is mirrored into one of four static id
 * lists held by other screens; the list is chosen by the mode set through setCheckItem. bindData
 * resets the box and restores its check from the chosen list. It then attaches a listener that
 * adds the row's id when checked and removes it when unchecked, turning the text white or black to
 * match. In each of the four modes the shared list holds at most three ids: a fourth check is
 * undone and a toast is shown. For mode 4, setCheckItemList must be called before binding, because
 * it supplies the tags that preselect rows and empties the edit screen's list.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesDetailBean;
import com.valvaza.tgp.guide.bean.NotesLabelBean;
import com.valvaza.tgp.guide.ui.activity.NotesEditActivity;
import com.valvaza.tgp.guide.ui.activity.ReleaseZujiActivity;
import com.valvaza.tgp.guide.ui.activity.SearchNotesResultActivity;
import com.valvaza.tgp.guide.ui.fragment.TravelNotesFragment;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.List;

public class NotesSearchLabelAdapter extends MyBaseAdapter<NotesLabelBean.ListBean> {
    /**
     * Same list handed to the base class; the bind position indexes it to read each row's id and
     * display value.
     */
    private List<NotesLabelBean.ListBean> mList;
    /**
     * Selects the shared list that bindData reads and writes: 4 uses NotesEditActivity.label_list,
     * 3 SearchNotesResultActivity.label_list, 2 TravelNotesFragment.label_list and 1
     * ReleaseZujiActivity.labe_List; the default 0, or any other value, leaves rows unchecked,
     * black and without a listener.
     */
    private int checkItem = 0 ;
    private String TAG = "NotesSearchLabelAdapter'";
    /**
     * Tags already attached to the note, read only in mode 4 to preselect rows; it stays null
     * until setCheckItemList is called, and mode 4 binding reads its size.
     */
    private List<NotesDetailBean.TagsBean> tList;

    public NotesSearchLabelAdapter(List<NotesLabelBean.ListBean> data, int layoutId, Context context) {
        super(data, layoutId, context);
        this.context = context;
        this.mList = data;
    }

    /**
     * Used to resolve the black and white text colors and to show the limit toast.
     */
    private Context context;



    /**
     * Only rows bound after this call use the new mode.
     */
    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
    }

    /**
     * Must be called before any mode 4 binding; a null argument fails at the size() log.
     */
    public void setCheckItemList(List<NotesDetailBean.TagsBean> checkItemList) {
        this.tList = checkItemList;
        Log.e(TAG, "setCheckItemList: "+tList.size() );
        // Empties the edit screen's shared selection so that it is rebuilt from checkItemList as
        // rows bind; ids picked earlier in that list are dropped.
        NotesEditActivity.label_list.clear();
    }

    @Override
    public void bindData(ViewHolder holder, final int position) {
        // The row layout must contain a CheckBox with this id.
        final CheckBox tv_label = (CheckBox) holder.findID(R.id.item_notesearch_label);
        // Detaches the listener left by a previous bind of this view; otherwise setChecked(false)
        // below would fire it and remove the earlier row's id from its shared list.
        tv_label.setOnCheckedChangeListener(null);
        // Every row starts unchecked and black, so no check or white text carries over from an
        // earlier bind of the view.
        tv_label.setChecked(false);
        tv_label.setTextColor(context.getResources().getColor(R.color.black));
        tv_label.setText(mList.get(position).getValue());
        if (checkItem ==4){

            Log.e(TAG, "bindData:1aa "+NotesEditActivity.label_list.size()+tList.size() );

            // Copies into the shared list each tag whose id matches this row: for example, with
            // tags 5 and 9 and a row with id 9, the id 9 is added once, and the contains() guard
            // stops a rebind from adding it twice.
            for (int i =0 ; i < tList.size() ;i++){
                if (tList.get(i).getId().equals(mList.get(position).getId())&&
                        !NotesEditActivity.label_list.contains(mList.get(position).getId())){
                    NotesEditActivity.label_list.add(mList.get(position).getId());
                }
            }
            // Rows whose id was put in the list by an earlier user check are restored here too,
            // not only the preselected tags.
            if (NotesEditActivity.label_list.contains(mList.get(position).getId())){
                tv_label.setChecked(true);
                tv_label.setTextColor(context.getResources().getColor(R.color.white));
            }
            Log.e(TAG, "bindData: 2bb"+NotesEditActivity.label_list.toString() );

            // Installed after the preselection above, so that checking the row above does not
            // go through this listener.
            tv_label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // With three ids already stored, a fourth check calls setChecked(false),
                        // which re-enters this listener with isChecked false; the removal then
                        // changes nothing and the text turns black, and after that the toast
                        // appears.
                        if (NotesEditActivity.label_list.size()>=3){
                            tv_label.setChecked(false);
                            Attention();
                        }else {
                            // In this mode the text turns white only when the id is newly added.
                            if (!NotesEditActivity.label_list.contains(mList.get(position).getId())) {
                                NotesEditActivity.label_list.add(mList.get(position).getId());
                                tv_label.setTextColor(context.getResources().getColor(R.color.white));
                            }
                        }
                    }else {
                        // Unchecking drops this row's id, which frees a slot under the three-label
                        // limit.
                        NotesEditActivity.label_list.remove(mList.get(position).getId());
                        tv_label.setTextColor(context.getResources().getColor(R.color.black));
                        Log.e(TAG, "onCheckedChanged: 3"+NotesEditActivity.label_list.size() );
                    }
                }
            });
        }else if (checkItem==3){
            //保持用户选择状态
            for (int i =0 ; i <SearchNotesResultActivity.label_list.size();i++){
                // Restores the check for rows already chosen on the search result screen; the
                // listener is attached only afterwards, so this restore adds nothing to the list.
                if (SearchNotesResultActivity.label_list.get(i).equals(mList.get(position).getId())){
                    tv_label.setChecked(true);
                    tv_label.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            tv_label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // Same three-id limit as mode 4, but here the text turns white whether or
                        // not the id was already present.
                        if (SearchNotesResultActivity.label_list.size()>=3){
                            tv_label.setChecked(false);
                            Attention();
                        }else {
                            if (!SearchNotesResultActivity.label_list.contains(mList.get(position).getId())) {
                                SearchNotesResultActivity.label_list.add(mList.get(position).getId());
                            }
                            tv_label.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }else {
                        SearchNotesResultActivity.label_list.remove(mList.get(position).getId());
                        tv_label.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            });

        }else if (checkItem ==2 ){
            // Mode 2 repeats the mode 3 logic against TravelNotesFragment.label_list.
            for (int i = 0; i < TravelNotesFragment.label_list.size() ; i ++){
                if (TravelNotesFragment.label_list.get(i).equals(mList.get(position).getId())){
                    tv_label.setChecked(true);
                    tv_label.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            tv_label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        if (TravelNotesFragment.label_list.size()>=3){
                            tv_label.setChecked(false);
                            Attention();
                        }else {
                            if (!TravelNotesFragment.label_list.contains(mList.get(position).getId())) {
                                TravelNotesFragment.label_list.add(mList.get(position).getId());
                            }
                            tv_label.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }else {
                        TravelNotesFragment.label_list.remove(mList.get(position).getId());
                        tv_label.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            });

        //1 我的足迹，选择标签
        }else if (checkItem == 1 ){
            // Mode 1 repeats the mode 3 logic against ReleaseZujiActivity.labe_List.
            for (int i = 0 ; i < ReleaseZujiActivity.labe_List.size() ; i ++){
                if (ReleaseZujiActivity.labe_List.get(i).equals(mList.get(position).getId()))
                {
                    tv_label.setChecked(true);
                    tv_label.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            tv_label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    if (isChecked){
                        if (ReleaseZujiActivity.labe_List.size()>=3){
                            tv_label.setChecked(false);
                            Attention();
                        }else {
                            if (!ReleaseZujiActivity.labe_List.contains(mList.get(position).getId())) {
                                ReleaseZujiActivity.labe_List.add(mList.get(position).getId());
                            }
                            tv_label.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }else {
                        ReleaseZujiActivity.labe_List.remove(mList.get(position).getId());
                        tv_label.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            });




        }


    }

    /**
     * Shared by all four modes when the three-label limit blocks a check.
     */
    private void Attention(){
        ToastUtils.showMsg(context, "标签最多选择三个");
    }
}
