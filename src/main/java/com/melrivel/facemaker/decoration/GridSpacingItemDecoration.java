/*
 * Works out the gaps around each cell from its adapter position alone, treating cells as filling
 * the columns left to right, one span each.
 */
package com.melrivel.facemaker.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid of spanCount columns: spacing pixels between columns and rowSpacing pixels between
 * rows, none at the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int rowSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same width in all, so the columns stay equal.
        outRect.left = column * spacing / spanCount;
        // With spanCount 3 and spacing 12, the left/right pairs are 0/8, 4/4 and 8/0. Each gap
        // between cells adds up to 12, and every cell gives up 8.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only the first spanCount positions get no top gap, and no cell gets a bottom gap.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
