/*
 * Adds a top offset to every row except the one at adapter position 0.
 */
package com.lantevio.refactor.ui.spell.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps space pixels between the level rows of the pass list.
 */
class SpellPassItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Example: with space 16 the rows get 0, 16, 16 px on top, so no gap sits above the list.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space
        }
    }
}
