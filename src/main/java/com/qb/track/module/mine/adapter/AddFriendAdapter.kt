/*
 * Shows relation names as a single-choice list in which the row at selectedPosition gets the check
 * icon and the selected background. updateSelection stores the old index in previousPosition
 * before saving the new one, then rebinds just those two rows.
 */
package com.qb.track.module.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import model.RelationItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import java.util.ArrayList

class AddFriendAdapter(layoutId: Int, data: ArrayList<RelationItem>) :
    BaseQuickAdapter<RelationItem, BaseViewHolder>(layoutId, data) {
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var selectedPosition = 0
    var previousPosition = selectedPosition

    override fun convert(holder: BaseViewHolder, item: RelationItem) {
        val nameTv: TextView = holder.getView(R.id.nameTv)
        val selectIv: ImageView = holder.getView(R.id.selectIv)
        nameTv.text = item.name
        if (holder.layoutPosition == selectedPosition) {
            nameTv.isSelected = true
            selectIv.visibility = View.VISIBLE
            nameTv.setBackgroundResource(R.drawable.bg_relation_select)
        } else {
            nameTv.isSelected = false
            selectIv.visibility = View.GONE
            nameTv.setBackgroundResource(R.drawable.bg_relation_unselect)
        }
    }

    fun updateSelection(newPosition: Int) {
        previousPosition = selectedPosition
        selectedPosition = newPosition
        // Example: moving from 2 to 5 rebinds rows 5 and 2, and picking the same position again
        // just rebinds it twice.
        notifyItemChanged(selectedPosition)
        notifyItemChanged(previousPosition)
    }
}
