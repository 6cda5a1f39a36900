/*
 * A dropdown popup where the user picks up to three note labels from a 4-column grid and confirms
 * them as one comma-joined id string. setNotesLabelList supplies the labels and resets every
 * selection to false. A tap toggles a label when checkCondition allows it, and confirming builds
 * the id string with getSelectLabelId, passes it to the listener and dismisses. Selection lives in
 * selectStates, keyed by list position and shared by reference with NoteLabelsAdapter, so the grid
 * draws straight from it. Labels must be set before any tap or confirm.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesLabel;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择标签
 */

public class PopNoteTags extends PopupWindow {
    private Activity activity;
    private View view;
    private EasyRecyclerView tagsRv;
    private TextView cancelTv;
    private TextView sureTv;
    private View darkView;
    private NoteLabelsAdapter noteLabelsAdapter;
    private OnClickEvent listener;
    private List<NotesLabel> notesLabelList = new ArrayList<>();
    private SparseArray<Boolean> selectStates = new SparseArray<>();

    public PopNoteTags(final Activity activity) {
        this.activity = activity;
        // The field is still null during construction, so this block always runs once per
        // instance.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.pop_notetags, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A non-null background together with focusable lets outside touches and the back key
            // dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            update();
            tagsRv = (EasyRecyclerView) view.findViewById(R.id.pop_notetags_rv);

            cancelTv = (TextView) view.findViewById(R.id.pop_notetags_cancel_tv);
            sureTv = (TextView) view.findViewById(R.id.pop_notetags_sure_tv);
            // Tapping the dimmed area behaves like cancel.
            darkView = view.findViewById(R.id.pop_notetags_drak_v);
            darkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, confirming does nothing and the popup stays open.
                    if (listener != null) {
                        String selectLabelId = getSelectLabelId();
                        listener.OnClickSubmit(selectLabelId);
                        dismiss();
                    }
                }
            });


            noteLabelsAdapter = new NoteLabelsAdapter(activity, selectStates);
            noteLabelsAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View convertView, int position) {
                    if (checkCondition(activity, position)) {
                        // setValueAt takes an index while get takes a key. They line up because
                        // setNotesLabelList inserts keys 0 to n-1 in ascending order, so key i
                        // sits at index i.
                        selectStates.setValueAt(position, !selectStates.get(position));
                        noteLabelsAdapter.notifyDataSetChanged();
                    }
                }
            });
            tagsRv.setAdapter(noteLabelsAdapter);
            // 4 columns, spaced by the y10 dimension, with no spacing at the outer edges.
            tagsRv.setLayoutManager(new GridLayoutManager(activity, 4));
            int space = (int) activity.getResources().getDimension(R.dimen.y10);
            tagsRv.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
        }
    }

    public void setNotesLabelList(List<NotesLabel> notesLabelList) {
        // This empties the list from the previous call, unless the same list is passed again,
        // before taking the new list by reference.
        if (this.notesLabelList != notesLabelList)
            this.notesLabelList.clear();
        this.notesLabelList = notesLabelList;
        //初始化选择状态
        selectStates.clear();
        for (int i = 0; i < notesLabelList.size(); i++)
            selectStates.put(i, false);
        noteLabelsAdapter.setList(notesLabelList);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The first call shows the popup below parent, and a second call while it is shown
            // dismisses it.
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * 判断选择条件
     */
    private boolean checkCondition(Activity activity, int position) {
        int selectNum = 0;

        boolean isSelect = true;
        // This counts the labels currently selected, walking keys 0 to size - 1.
        for (int i = 0; i < selectStates.size(); i++) {
            if (selectStates.get(i))
                selectNum++;
        }

        //条件1：选择不超过3个标签条件
        if (selectNum > 2 && !selectStates.get(position)) {
            isSelect = false;
            ToastUtils.showMsg(activity, "最多只可选择三种");
        }
        return isSelect;
    }

    /**
     * 获取标签id
     */
    private String getSelectLabelId() {
        // The output starts with a comma and every id is followed by one. If labels with ids 5 and
        // 9 are selected, the result is ",5,9,". A non-empty list with nothing selected gives ",",
        // and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        if (notesLabelList.size() > 0) {
            sb.append(",");
            for (int i = 0; i < notesLabelList.size(); i++) {
                // The null check skips positions that have no entry in the selection map.
                if (selectStates.get(i) != null && selectStates.get(i)) {
                    sb.append(notesLabelList.get(i).getId() + ",");
                }
            }
        }
        return sb.toString();
    }

    public void setOnClickEvent(OnClickEvent listener) {
        this.listener = listener;
    }

    public interface OnClickEvent {
        void OnClickSubmit(String selectLabelId);
    }
}
