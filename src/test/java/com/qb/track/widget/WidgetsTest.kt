/*
 * Robolectric tests check the padding ShadowLayout derives from its attributes, and the offsets
 * that three RecyclerView item decorations give each item. The offsets helper builds a 1000 by
 * 1000 list of 10 by 10 items with a given decoration and layout manager, then lays it out. It
 * reads each child's offsets back as a Rect of its left, top, right and bottom insets, which every
 * decoration test compares against expected values.
 */
package com.qb.track.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.track.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val density = context.resources.displayMetrics.density

    /** The shadow's room is hl_shadowLimit plus the offset, on the sides that show it only. */
    @Test
    fun shadowLayoutPadsTheSidesThatShowTheShadow() {
        // The built attribute set reaches the constructor as if it came from XML, and the dp
        // strings are converted with the test display's density.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.hl_shadowLimit, "4dp")
            .addAttribute(R.attr.hl_dx, "2dp")
            .addAttribute(R.attr.hl_dy, "-3dp")
            .addAttribute(R.attr.hl_leftShow, "false")
            .addAttribute(R.attr.hl_topShow, "false")
            .build()
        val layout = ShadowLayout(context, attrs)
        // Right is 4dp + 2dp and bottom is 4dp + 3dp, so the size of dy counts despite its minus
        // sign. Left and top stay 0 because their sides are hidden.
        assertEquals(listOf(0, 0, (6 * density).toInt(), (7 * density).toInt()),
            listOf(layout.paddingLeft, layout.paddingTop, layout.paddingRight, layout.paddingBottom))
        // from a layout: adapter_location_friend's root, a 5dp shadow on every side
        val item = View.inflate(context, R.layout.adapter_location_friend, null)
        val pad = (5 * density).toInt()
        assertEquals(listOf(pad, pad, pad, pad), listOf(item.paddingLeft, item.paddingTop, item.paddingRight, item.paddingBottom))
    }

    @Test
    fun gridSpacingWithoutEdge() {
        // Three columns with 30 spacing and no edge give column c a left of c*30/3 and a right of
        // 30-(c+1)*30/3: 0/20, 10/10 and 20/0. The fourth item starts row two and gets 30 on top.
        val offsets = offsets(GridSpacingItemDecoration(3, 30, false), GridLayoutManager(context, 3), 4)
        assertEquals(listOf(Rect(0, 0, 20, 0), Rect(10, 0, 10, 0), Rect(20, 0, 0, 0), Rect(0, 30, 20, 0)), offsets)
    }

    @Test
    fun gridSpacingWithEdge() {
        val offsets = offsets(GridSpacingItemDecoration(2, 20, true), GridLayoutManager(context, 2), 3)
        // With two columns, 20 spacing and edges, column 0 gets 20 left and 10 right, and column 1
        // gets 10 and 20. The first row has 20 on top, every item has 20 below, and the second row
        // has 0 on top.
        assertEquals(listOf(Rect(20, 20, 10, 20), Rect(10, 20, 20, 20), Rect(20, 0, 10, 20)), offsets)
    }

    @Test
    fun horizontalListHasEdgesAtItsEndsAndSpaceBetween() {
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val offsets = offsets(RVItemDecoration(15, 10), lm, 3)
        // The first item gets 15 on its left, later items get the 10 gap on their left, and the
        // last item also gets 15 on its right.
        assertEquals(listOf(Rect(15, 0, 0, 0), Rect(10, 0, 0, 0), Rect(10, 0, 15, 0)), offsets)
    }

    @Test
    fun verticalListHasSideMarginsAndAGapAboveEachItem() {
        val offsets = offsets(VerticalItemDecoration(10, 12), LinearLayoutManager(context), 2)
        // Every item, the first included, gets 10 on both sides and 12 above, with nothing below.
        assertEquals(listOf(Rect(10, 12, 10, 0), Rect(10, 12, 10, 0)), offsets)
    }

    /** Lays out a list of count small items with the decoration and reads each item's offsets. */
    private fun offsets(decoration: RecyclerView.ItemDecoration, lm: RecyclerView.LayoutManager, count: Int): List<Rect> {
        val list = RecyclerView(context)
        list.layoutManager = lm
        list.addItemDecoration(decoration)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                    // Fixed 10 by 10 items fit many times over in 1000 px, so every item is laid
                    // out and childCount equals count.
                    layoutParams = RecyclerView.LayoutParams(10, 10)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = count
        }
        // Measuring and laying out by hand replaces attaching to a window; without this the list
        // would have no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { i ->
            Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(i), it) }.let { bounds ->
                val child = list.getChildAt(i)
                // The decorated bounds are the child's rect grown by its decoration insets and
                // margins, and there are no margins here, so each difference is one side's inset.
                Rect(child.left - bounds.left, child.top - bounds.top, bounds.right - child.right, bounds.bottom - child.bottom)
            }
        }
    }
}
