/*
 * Shows a full-width drop-down popup listing three fixed sort options. Tapping an option reports
 * its text through OnSelectSort, moves the adapter's tick to it and closes the popup; tapping the
 * dark area only closes it. Option taps do nothing while no listener is set.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.valvaza.tgp.guide.R;

import java.util.ArrayList;
import java.util.List;

public class PopPlayOutingSort extends PopupWindow {
    private View view;
    private EasyRecyclerView sortRv;
    private SortAdapter sortAdapter;
    private View darkView;



    private OnClickEvent listener;

    public PopPlayOutingSort(final Activity context) {
        view = context.getLayoutInflater().inflate(R.layout.pop_playouting_sort, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setTouchable(true);
        this.update();

        sortRv = (EasyRecyclerView) view.findViewById(R.id.pop_playouting_sort_rv);
        // The dark area dismisses the popup whether or not a listener is set.
        darkView=view.findViewById(R.id.pop_playouting_dark_v);
        darkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The option text is passed straight to the listener and compared by string in
        // SortAdapter, so it serves as the sort key.
        final List<String> sortTypes = new ArrayList<>();
        sortTypes.add("默认排序");
        sortTypes.add("价格最低");
        sortTypes.add("评价最高");

        // The first option is ticked at start; this string must equal a list entry exactly, or no
        // row shows the tick.
        sortAdapter = new SortAdapter("默认排序");
        sortAdapter.setList(sortTypes);
        sortAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Without a listener a tap is ignored and the popup stays open.
                if(listener!=null){
                    listener.OnSelectSort(sortTypes.get(position));
                    sortAdapter.setSortType(sortTypes.get(position));
                    sortAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });
        sortRv.setAdapter(sortAdapter);
        sortRv.setLayoutManager(new LinearLayoutManager(context));
        sortRv.addItemDecoration(new EasyDividerItemDecoration(context, LinearLayout.VERTICAL, R.drawable.decoration_line_y1));
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Toggles: shows the popup under parent with no offset when hidden, dismisses it when
            // showing.
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }


    public void setOnClickEvent(OnClickEvent listener) {
        this.listener = listener;

    }

    public interface OnClickEvent {
       void OnSelectSort(String sortType);
    }
}
