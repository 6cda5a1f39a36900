/*
 * Adds space after each item except the last. The space goes at the bottom for a vertical
 * LinearLayoutManager and on the right for anything else, including other layout managers or none.
 */
package com.solvimex.viewlib.easyrecyclerview.widget.decorator;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：相邻item之间留出space，方向随LinearLayoutManager（横向在右侧，纵向在下方），最后一项不留
 */
public class HorizontaltemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontaltemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Unknown positions (-1) and the last item get no space; without an adapter the count is
        // 0, so no item gets any.
        if (position < 0 || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean vertical = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (vertical) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }
}
