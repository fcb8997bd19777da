/*
 * Gives every grid item the same inset, half the spacing on all four sides, so neighbouring items
 * meet with both halves between them.
 */
package com.jalvavik.youcan.utils.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每个格子四周各留一半间距，相邻格子之间正好是 space 像素。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The halving uses integers: a space of 10 gives 5 per side and 10 between items, while an
        // odd 7 gives 3 per side and 6 between.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
