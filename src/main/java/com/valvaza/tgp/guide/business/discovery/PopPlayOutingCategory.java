/*
 * Shows a full-width drop-down popup for picking a category in two levels: a vertical list of top
 * labels and a three-column grid of second-level labels, plus an "all" tile that stands for the
 * whole selected top label. setLabelTopList puts a made-up entry with an empty id in front of the
 * caller's labels and fills the position-keyed selection flags that the top adapter reads. Tapping
 * a top label moves those flags and reports its id, so the caller can supply that label's children
 * through setLabelSecondsList. Picking a second label or the all tile records the chosen ids,
 * reports them through OnClickEvent and closes the popup. No click has any effect until a listener
 * is set.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.GridSpacingItemDecoration;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;

import java.util.ArrayList;
import java.util.List;

public class PopPlayOutingCategory extends PopupWindow {
    private View view;
    private EasyRecyclerView topLabelRv;
    private EasyRecyclerView secondLabelRv;
    private FrameLayout labelAllFl;

    private PlayOutingLabelTopAdapter topAdapter;
    private PlayOutingLabelSecondAdapter secondAdapter;

    /**
     * Selection flags keyed by top-list position, shared with the top adapter; setLabelTopList
     * writes keys 0 to size-1, so in this map an index and a key name the same entry.
     */
    private SparseArray<Boolean> topSelectStates = new SparseArray<>();
    private List<PlayLabelTop> labelTopList = new ArrayList<>();
    /**
     * Replaced by the caller's list in setLabelSecondsList; the grid click handler reads whatever
     * list this field holds at the time.
     */
    private List<PlayLabelTop> labelSecondsList = new ArrayList<>();
    /**
     * Index into labelTopList counting the made-up entry at 0; it decides which top label the all
     * tile and grid clicks commit.
     */
    private int selectTopPosition;
    /**
     * Id of the last committed second label; reset to empty when the all tile is chosen.
     */
    private String secondLabelIdStr = "";
    private String topLabelIdStr = "";
    /**
     * True when the last commit came from the all tile, so its highlight can be restored on
     * returning to that top label.
     */
    private boolean isSelectSecondAll=false;

    private OnClickEvent listener;

    public PopPlayOutingCategory(final Activity context) {
        view = context.getLayoutInflater().inflate(R.layout.pop_playouting_category, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setTouchable(true);
        this.update();

        topLabelRv = (EasyRecyclerView) view.findViewById(R.id.pop_playouting_toplabel_rv);
        secondLabelRv = (EasyRecyclerView) view.findViewById(R.id.pop_playouting_secondelabel_rv);
        labelAllFl = (FrameLayout) view.findViewById(R.id.pop_playouting_label_all_fl);

        // Commits the whole selected top label: the second id is cleared and the grid adapter is
        // told, so no grid cell stays marked.
        labelAllFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    topLabelIdStr=labelTopList.get(selectTopPosition).getId();
                    String selectLabelStr=labelTopList.get(selectTopPosition).getName();

                    labelAllFl.setBackgroundResource(R.drawable.img_tag_xuanzhong);
                    secondLabelIdStr = "";
                    isSelectSecondAll=true;
                    secondAdapter.setSecondLabelIdStr(secondLabelIdStr);
                    listener.OnClickSecondeLabelAll(selectLabelStr,topLabelIdStr);
                    secondAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });
        // The adapter holds the same SparseArray instance, so changing the flags and calling
        // notifyDataSetChanged moves the highlight.
        topAdapter = new PlayOutingLabelTopAdapter(context, topSelectStates);
        topAdapter.setList(labelTopList);
        topAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                if(listener!=null) {
                    //控制Top标签栏的选中状态
                    topSelectStates.put(position, true);
                    // Every flag is cleared, then the tapped one is set; setValueAt takes an
                    // index, which equals the position only because setLabelTopList filled keys 0
                    // to n-1.
                    for (int i = 0; i < topSelectStates.size(); i++) {
                        topSelectStates.setValueAt(i, false);
                    }
                    topSelectStates.setValueAt(position, true);


                    selectTopPosition = position;
                    // Position 0 is the made-up entry, which gets no all tile of its own.
                    if (selectTopPosition == 0) {
                        labelAllFl.setVisibility(View.GONE);
                    } else {
                        labelAllFl.setVisibility(View.VISIBLE);
                    }

                    String labeltopId=labelTopList.get(position).getId();
                    // Highlights the all tile only when returning to the top label whose all tile
                    // was last committed: commit all on top 2, tap 3 (plain), tap 2 again
                    // (highlighted).
                    if(topLabelIdStr.equals(labeltopId)&&isSelectSecondAll){
                        labelAllFl.setBackgroundResource(R.drawable.img_tag_xuanzhong);
                    }else{
                        labelAllFl.setBackgroundResource(R.drawable.shap_stroke_grayshallow);
                    }
                    listener.OnClickTopLabel(labeltopId);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });
        topLabelRv.setAdapter(topAdapter);
        topLabelRv.setLayoutManager(new LinearLayoutManager(context));
        topLabelRv.addItemDecoration(new EasyDividerItemDecoration(context, LinearLayout.VERTICAL, R.drawable.decoration_line_y1));


        // Starts with an empty second id; later choices reach the adapter through
        // setSecondLabelIdStr, not through this constructor argument.
        secondAdapter = new PlayOutingLabelSecondAdapter(context, secondLabelIdStr);
        secondAdapter.setList(labelSecondsList);
        secondAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                if(listener!=null) {
                    // The top id comes from the last tapped top label, not from the grid list
                    // itself.
                    topLabelIdStr=labelTopList.get(selectTopPosition).getId();
                    secondLabelIdStr = labelSecondsList.get(position).getId();
                    String selectLabelStr=labelSecondsList.get(position).getName();
                    isSelectSecondAll=false;
                    labelAllFl.setBackgroundResource(R.drawable.shap_stroke_grayshallow);
                    secondAdapter.setSecondLabelIdStr(secondLabelIdStr);
                    listener.OnClickSecondeLabel(selectLabelStr,topLabelIdStr,secondLabelIdStr);
                    secondAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });
        secondLabelRv.setAdapter(secondAdapter);
        secondLabelRv.setLayoutManager(new GridLayoutManager(context, 3));
        int space = (int) context.getResources().getDimension(R.dimen.y20);
        secondLabelRv.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
    }

    /**
     * Toggles: shows the popup under parent when hidden, dismisses it when showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }


    /**
     * Default load with no preselection, so the made-up entry at position 0 is selected and the
     * all tile is hidden.
     */
    public void setLabelTopList(List<PlayLabelTop> labelList) {
        setLabelTopList(labelList, 0,false);
    }

    /**
     * With hasSelect, position indexes the caller's list and is shifted by one for the made-up
     * entry, and the all tile is shown highlighted: position 2 gives selectTopPosition 3. Without
     * it, position indexes the combined list.
     */
    public void setLabelTopList(List<PlayLabelTop> labelList, int position,boolean hasSelect) {
        PlayLabelTop labelTop = new PlayLabelTop();
        labelTop.setName("全部");
        labelTop.setId("");

        // Clearing and refilling keeps the same list instance the adapter and click handlers
        // already use.
        labelTopList.clear();
        labelTopList.add(labelTop);
        labelTopList.addAll(labelList);
        // Cleared, then every index is rewritten below so the keys are exactly 0 to size-1.
        topSelectStates.clear();

        int positionOffset=0;
        if(hasSelect){
            positionOffset=1;
            labelAllFl.setVisibility(View.VISIBLE);
            labelAllFl.setBackgroundResource(R.drawable.img_tag_xuanzhong);
            isSelectSecondAll=true;
        }else{
            labelAllFl.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            labelAllFl.setBackgroundResource(R.drawable.shap_stroke_grayshallow);
        }
        selectTopPosition = position + positionOffset;
        for (int i = 0; i < labelTopList.size(); i++) {
            if (i == position+positionOffset) {
                topSelectStates.put(i, true);
            } else {
                topSelectStates.put(i, false);
            }
        }
        topAdapter.setList(labelTopList);
    }

    public void setLabelSecondsList(List<PlayLabelTop> labelSecondsList) {

        // A different incoming list empties the previous one before replacing it; for the same
        // instance the clear is skipped so its contents survive.
        if (this.labelSecondsList != labelSecondsList) {
            this.labelSecondsList.clear();
        }
        this.labelSecondsList = labelSecondsList;
        secondAdapter.setList(labelSecondsList);
    }

    public void setOnClickEvent(OnClickEvent listener) {
        this.listener = listener;

    }

    public interface OnClickEvent {
        void OnClickTopLabel(String topLabelId);

        void OnClickSecondeLabel(String labelName,String topLabelId, String seconeLabelId);

        void OnClickSecondeLabelAll(String labelName,String topLabelId);
    }
}
