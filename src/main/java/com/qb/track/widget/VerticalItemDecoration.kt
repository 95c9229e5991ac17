package com.qb.track.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a vertical list of cards: offsetX px on both sides of every item and offsetY px above it.
 */
class VerticalItemDecoration(private val offsetX: Int, private val offsetY: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offsetX, offsetY, offsetX, 0)
    }
}
