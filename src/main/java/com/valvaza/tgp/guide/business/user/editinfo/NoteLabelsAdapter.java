/*
 * Binds each PersonLabel to a checkbox cell of the label grid and keeps the static
 * NoteLabelsActivity.personLabelList in step with the boxes. A box is ticked when that list
 * contains the label, compared with PersonLabel.equals. During binding, any label whose trimmed
 * value matches one of the caller's preselected strings is added to the list and shown ticked.
 * Ticking adds a label unless three are already chosen, unticking removes it, and the text colour
 * follows the state.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PersonLabel;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteLabelsAdapter extends MyBaseAdapter<PersonLabel> {


    /**
     * The same list object the activity appends fetched labels to, so positions here track what
     * the grid shows.
     */
    private List<PersonLabel> LabList = new ArrayList<>();
    private Context context;
    private List<String> selectList = new ArrayList<>();
    private String TAG = "NoteLabelsAdapter";
    /**
     * Cached size of selectList for the matching loop in bindData; it stays 0 until
     * setCheckItemPosition runs, so nothing is preselected before that.
     */
    private int size;

    public NoteLabelsAdapter(List<PersonLabel> LabList, int resId, Context context) {
        super(LabList, resId, context);
        this.LabList = LabList;
        this.context = context;
    }

    /**
     * 设置原来选中的item
     *
     * @param list
     */
    public void setCheckItemPosition(List<String> list) {
        // Keeps the caller's list itself rather than a copy, and caches its size at this moment.
        selectList = list;
        size = selectList.size();
    }


    @TargetApi(16)
    @Override
    public void bindData(ViewHolder viewHolder, int position) {

        PersonLabel bean = LabList.get(position);
        CheckBox box = viewHolder.findID( R.id.item_notesearch_label);
        box.setText(bean.getValue());
        // Clearing the listener first keeps setChecked on a reused cell from firing the previous
        // position's listener and changing the shared list.
        box.setOnCheckedChangeListener(null);
        boolean checked = NoteLabelsActivity.personLabelList.contains(bean);
        box.setChecked(checked);
        box.setTextColor(context.getResources().getColor(checked ? R.color.white : R.color.label_drawable));
        // E.g. a preselected " Hiking " matches a label valued "Hiking" after trimming; the label
        // is added once, without checking the count of three.
        for (int i = 0; i < size; i++) {
            if (selectList.get(i).trim().equals(LabList.get(position).getValue().trim())) {
                if (!NoteLabelsActivity.personLabelList.contains(LabList.get(position))) {
                    NoteLabelsActivity.personLabelList.add(LabList.get(position));
                }

                box.setChecked(true);
                box.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With three chosen, a fourth tick is undone; that setChecked(false) re-enters
                    // this listener with isChecked false, whose remove finds nothing and restores
                    // the unticked colour.
                    if (NoteLabelsActivity.personLabelList.size() >= 3) {
                        box.setChecked(false);
                        Attention();
                    } else {
                        if (!NoteLabelsActivity.personLabelList.contains(LabList.get(position))) {
                            NoteLabelsActivity.personLabelList.add(LabList.get(position));
                        }
                        box.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else {

                    NoteLabelsActivity.personLabelList.remove(LabList.get(position));
                    box.setTextColor(context.getResources().getColor(R.color.label_drawable));

                }
            }
        });
    }


    private void Attention() {
        ToastUtils.showMsg(context, "标签最多选择三个");
    }
    /**
     * Returns the list last given to setCheckItemPosition, not the current selection.
     */
    public List<String> getSelectList() {
        return selectList;
    }

}
