/*
 * Computes offsets for each cell of a grid filled row by row with one span per item, so the
 * gutters between columns equal spacing and every cell in a row loses the same width.
 */
package com.solvimex.viewlib.easyrecyclerview.widget.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列间和行间都为spacing，includeEdge为true时四周也留spacing。spanCount须与GridLayoutManager一致
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same total width, so all cells keep the same size.
        if (includeEdge) {
            // Example with 3 columns, spacing 12 and edges on: left/right are 12/4, 8/8 and 4/12,
            // each 16 in total, with 4+8 between neighbors. With edges off they are 0/8, 4/4 and
            // 8/0.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, and every row gets spacing below.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
            outRect.bottom = 0;
        }
    }
}
