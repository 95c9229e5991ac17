/*
 * Binds payment-method rows as a single-choice list. Each row shows the method name, a method icon
 * and a selected or unselected check image, chosen by comparing its layout position with
 * selectedPosition, which setSelectedPosition updates.
 */
package com.qb.track.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import entity.PayWayItem

class PayWayAdapter(layoutId: Int, data: ArrayList<PayWayItem>) :
    BaseQuickAdapter<PayWayItem, BaseViewHolder>(layoutId, data) {

    @JvmField
    var selectedPosition = 0

    @JvmField
    var lastSelectedPosition = selectedPosition

    override fun convert(holder: BaseViewHolder, item: PayWayItem) {
        val selectIv = holder.getView<ImageView>(R.id.payWayIv)
        val nameTv = holder.getView<TextView>(R.id.payWayNameTv)
        nameTv.text = item.name
        // Only payWay "wepay" gets the ic_wxpay icon; any other value, including null, gets
        // ic_alipay.
        if (item.payWay == "wepay") {
            holder.setImageResource(R.id.imgPayWay, R.drawable.ic_wxpay)
        } else {
            holder.setImageResource(R.id.imgPayWay, R.drawable.ic_alipay)
        }
        if (holder.layoutPosition == selectedPosition) {
            selectIv.setImageResource(R.drawable.ic_choose_pay_select)
        } else {
            selectIv.setImageResource(R.drawable.ic_choose_pay_unselect)
        }
    }

    /**
     * Notifies both the new and the previous row so the check image moves; before any call the
     * selection is row 0.
     */
    fun setSelectedPosition(position: Int) {
        lastSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
    }
}
