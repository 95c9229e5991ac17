/*
 * Binds purchase-option rows as a single-choice list. Each row shows a product name, an optional
 * tag and three price labels parsed from the item's "desc" attribution JSON. It is styled by
 * whether its layout position equals selectedPosition, which setSelectedPosition moves before
 * redrawing the old and new rows. Text weight comes from stroking each TextView's own Paint.
 */
package com.qb.track.module.home.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import entity.AttributionDesc
import entity.ChoosePayItem
import entity.LabelStatusEntity
import app.util.AttributionUtils
import app.util.GsonHolder
import app.util.SpanUtils

class ChoosePayAdapter(layoutId: Int, data: ArrayList<ChoosePayItem>) : BaseQuickAdapter<ChoosePayItem, BaseViewHolder>(layoutId, data) {

    @JvmField
    var selectedPosition = 0

    @JvmField
    var lastSelectedPosition = selectedPosition

    override fun convert(holder: BaseViewHolder, item: ChoosePayItem) {
        val itemLayout: View = holder.getView<ConstraintLayout>(R.id.choosePayItemCl)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        titleTv.text = item.productName
        val priceTv = holder.getView<TextView>(R.id.priceTv)
        val oldPriceTv = holder.getView<TextView>(R.id.oldPriceTv)
        val dayPriceTv = holder.getView<TextView>(R.id.dayPriceTv)
        applyStrokeWidth(titleTv, 0.7f)
        applyStrokeWidth(priceTv, 1.5f)

        val tagTv = holder.getView<TextView>(R.id.tagTv)
        if (!TextUtils.isEmpty(item.tag)) {
            tagTv.visibility = View.VISIBLE
            tagTv.text = item.tag
            applyStrokeWidth(tagTv, 0.7f)
        } else {
            tagTv.visibility = View.GONE
        }

        // Selection sets the container's selected state and the price colors; the old-price
        // coloring below reads itemLayout.isSelected, so this block must run first.
        if (holder.layoutPosition == selectedPosition) {
            itemLayout.isSelected = true
            priceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_fb6b58))
            dayPriceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_ff5f4e))
        } else {
            itemLayout.isSelected = false
            priceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            dayPriceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_aaaaaa))
        }
        if (item.attributionList.isNotEmpty()) {
            val attributionDescJson = AttributionUtils.getAttributionValue(item.attributionList, "desc")
            val attributionDesc = GsonHolder.gson.fromJson(attributionDescJson, AttributionDesc::class.java)
            // A price containing a yuan or yen sign goes through SpanUtils.createSizedText with
            // the sp_12 dimension; any other price is set as plain text.
            if (attributionDesc.label1.label.contains("\uffe5") || attributionDesc.label1.label.contains("\u00a5")) {
                priceTv.text = SpanUtils.createSizedText(attributionDesc.label1.label, R.dimen.sp_12)
            } else {
                priceTv.text = attributionDesc.label1.label
            }
            oldPriceTv.text = attributionDesc.label2.label
            dayPriceTv.text = attributionDesc.label3.label
            // Status 1 makes the old price grey whatever the selection; any other status colors it
            // like the row's price and thickens it.
            if (attributionDesc.label2.status == 1) {
                oldPriceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_aaaaaa))
            } else {
                if (itemLayout.isSelected) {
                    oldPriceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_fb6b58))
                    applyStrokeWidth(oldPriceTv, 1.2f)
                } else {
                    oldPriceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                    applyStrokeWidth(oldPriceTv, 1.2f)
                }
            }
            applyStrikeThrough(oldPriceTv, attributionDesc.label2)
        } else {
            // Rows without attributions clear all three prices, so a recycled view never keeps
            // another product's values.
            priceTv.text = ""
            oldPriceTv.text = ""
            dayPriceTv.text = ""
        }
    }

    /**
     * Saves the previous selection before overwriting it, then refreshes both rows so each rebinds
     * against the new value.
     */
    fun setSelectedPosition(position: Int) {
        lastSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(selectedPosition)
        notifyItemChanged(lastSelectedPosition)
    }

    /**
     * With FILL_AND_STROKE the stroke is drawn around each glyph on top of its fill, thickening
     * the text; the setting stays on the view's Paint until overwritten.
     */
    private fun applyStrokeWidth(view: TextView, width: Float) {
        view.paint.strokeWidth = width
        view.paint.style = Paint.Style.FILL_AND_STROKE
    }

    //中划线
    private fun applyStrikeThrough(view: TextView, labelStatus: LabelStatusEntity) {
        // Status 1 strikes the text through; any other status clears a recycled row's strike.
        if (labelStatus.status == 1) {
            // OR-ing adds only the strike-through bit, and the else branch masks with its inverse
            // to clear only that bit, leaving the Paint's other flags intact.
            view.paint.flags = view.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            view.paint.isAntiAlias = true
        } else {
            view.paint.flags = view.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
