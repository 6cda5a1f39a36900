/*
 * Binds note labels to checkboxes and keeps each checked state in a static id list owned by one of
 * two editor screens, chosen by checkItem. Mode 4 uses NotesEditActivity.label_list, which is
 * first seeded from tList given through setCheckItemList. Mode 1 uses
 * NotesReleaseActivity.labe_List. In both modes, checking adds the label id, unchecking removes
 * it, and a fourth selection is refused with a toast. For any other checkItem value, bindData only
 * sets the label text.
 */
package com.valvaza.tgp.guide.business.search;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesDetailBean;
import com.valvaza.tgp.guide.bean.NotesLabel;
import com.valvaza.tgp.guide.business.travelnotes.NotesEditActivity;
import com.valvaza.tgp.guide.business.travelnotes.NotesReleaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.List;

public class SearchLabelAdapterOld extends MyBaseAdapter<NotesLabel> {
    private Context context;
    /**
     * Selects the binding mode. With the default 0, the checkbox gets no listener and its state is
     * left untouched.
     */
    private int checkItem = 0;
    private List<NotesLabel> mList;
    private List<NotesDetailBean.TagsBean> tList;
    private String TAG = "SearchLabelAdapterOld'";

    public SearchLabelAdapterOld(List<NotesLabel> mList, int item_layout, Context context) {
        super(mList, item_layout, context);
        this.context = context;
        this.mList = mList;
    }

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
    }

    /**
     * Clears the edit screen's static list so seeding from tList starts fresh. Mode 4 reads tList
     * during binding, so it must be set before the list is bound.
     */
    public void setCheckItemList(List<NotesDetailBean.TagsBean> tList) {
        this.tList = tList;
        NotesEditActivity.label_list.clear();
    }

    @Override
    public void bindData(ViewHolder holder, final int position) {

        final CheckBox tv_label = (CheckBox) holder.findID(R.id.item_notesearch_label);
        tv_label.setText(mList.get(position).getValue());

        if (checkItem == 4) {
            // Detaches the listener from a recycled view first, so the setChecked calls below do
            // not fire the previous row's add or remove logic.
            tv_label.setOnCheckedChangeListener(null);
            for (int i = 0; i < tList.size(); i++) {
                // Adds a preselected id only if it is not already present, so rebinding the same
                // row does not add it twice.
                if (tList.get(i).getId().equals(mList.get(position).getId())
                        && !NotesEditActivity.label_list.contains(mList.get(position).getId())) {
                    NotesEditActivity.label_list.add(mList.get(position).getId());
                    tv_label.setChecked(true);
                    tv_label.setTextColor(context.getResources().getColor(R.color.white));

                }
            }
            // The final checked state and colour come from the shared list, so a recycled view
            // does not keep the previous row's state.
            boolean selected = NotesEditActivity.label_list.contains(mList.get(position).getId());
            tv_label.setChecked(selected);
            tv_label.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.label_drawable));

            tv_label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // With three ids already stored, a fourth check is reverted. The
                        // setChecked(false) call re-enters this listener with b false and removes
                        // an id that is not stored, so the list stays unchanged.
                        if (NotesEditActivity.label_list.size() >= 3) {
                            tv_label.setChecked(false);
                            Attention();
                        } else if (!NotesEditActivity.label_list.contains(mList.get(position).getId())) {
                            NotesEditActivity.label_list.add(mList.get(position).getId());
                            tv_label.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else {
                        NotesEditActivity.label_list.remove(mList.get(position).getId());
                        tv_label.setTextColor(context.getResources().getColor(R.color.label_drawable));
                    }

                }

            });


        } else if (checkItem != 3 && checkItem == 1) {
            tv_label.setOnCheckedChangeListener(null);
            // Resets to unchecked before restoring from labe_List, because the view may have been
            // recycled from a checked row.
            tv_label.setChecked(false);
            tv_label.setTextColor(context.getResources().getColor(R.color.label_drawable));
            for (int i = 0; i < NotesReleaseActivity.labe_List.size(); i++) {
                if (NotesReleaseActivity.labe_List.get(i).equals(mList.get(position).getId())) {
                    tv_label.setChecked(true);
                    tv_label.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            tv_label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // The same three-label cap as mode 4. The reverting setChecked(false)
                        // re-enters the listener and removes nothing.
                        if (NotesReleaseActivity.labe_List.size() >= 3) {
                            tv_label.setChecked(false);
                            Attention();
                        } else {
                            if (!NotesReleaseActivity.labe_List.contains(mList.get(position).getId())) {
                                NotesReleaseActivity.labe_List.add(mList.get(position).getId());
                            }
                            tv_label.setTextColor(context.getResources().getColor(R.color.white));
                        }

                    } else {
                        NotesReleaseActivity.labe_List.remove(mList.get(position).getId());
                        tv_label.setTextColor(context.getResources().getColor(R.color.label_drawable));
                    }


                }

            });
        }
    }

    private void Attention() {
        ToastUtils.showMsg(context,"标签最多选择三个");
    }
}
