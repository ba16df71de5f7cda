/*
 * Converts a dp gap to pixels once and gives every cell equal insets on all four sides, so two
 * neighbouring cells together leave the full gap, while the outer edges get half of it. Example:
 * 8dp at density 3 gives round(8 × 3 / 2) = 12 px per side.
 */
package com.mivorio.dev623845.app705325;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space between grid cells: half of it on each side of every cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public GridSpacingDecoration(Context context, float dp) {
        halfSpace = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
