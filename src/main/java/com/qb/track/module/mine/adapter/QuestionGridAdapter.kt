/*
 * Shows feedback options as a single-choice grid, and each FeedbackOption's isSelect flag holds
 * the selection. In init the adapter takes the library's item click listener for itself. A tap
 * clears every flag, marks the tapped option and redraws all rows. Only after that does it forward
 * the click to the listener given to setCustomItemClickListener.
 */
package com.qb.track.module.mine.adapter

import android.view.View
import app.util.DrawableBuilder
import model.FeedbackOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.ArrayList

class QuestionGridAdapter(layoutId: Int, data: ArrayList<FeedbackOption>) :
    BaseQuickAdapter<FeedbackOption, BaseViewHolder>(layoutId, data) {

    private var customItemClickListener: OnItemClickListener? = null

    init {
        setOnItemClickListener { _, view, position ->
            handleItemClick(view, position)
        }
    }

    fun setCustomItemClickListener(customItemClickListener: OnItemClickListener) {
        this.customItemClickListener = customItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackOption) {
        holder.setText(R.id.tvTitle, item.value)
        // The background is built afresh on every bind for both states, so a recycled holder never
        // keeps the other state's colour.
        if (item.isSelect) {
            val background = DrawableBuilder.getGradientDrawable(
                context,
                DrawableBuilder.Shape.RECTANGLE,
                context.resources.getColor(R.color.color_caeafe),
                context.resources.getColor(R.color.color_caeafe),
                1f,
                5f
            )
            holder.getView<View>(R.id.tvTitle).setBackgroundDrawable(background)
        } else {
            val background = DrawableBuilder.getGradientDrawable(
                context,
                DrawableBuilder.Shape.RECTANGLE,
                context.resources.getColor(R.color.color_f1f1f1),
                context.resources.getColor(R.color.color_f1f1f1),
                1f,
                5f
            )
            holder.getView<View>(R.id.tvTitle).setBackgroundDrawable(background)
        }
    }

    /**
     * Example: tapping position 2 while 0 is selected leaves only item 2 flagged. A full refresh
     * is used because the old selection's position is not stored anywhere. The custom listener
     * runs after the flags change, so it already sees the new selection.
     */
    private fun handleItemClick(view: View, position: Int) {
        val selectItem = getItem(position) // 获取当前选中的Item对象
        for (item in data) {
            item.isSelect = false // 遍历集合，设置所有Item状态为未选中
        }
        selectItem.isSelect = true // 设置当前选中Item的状态为选中
        notifyDataSetChanged() // 刷新适配器，更新状态

        // 执行自定义的Item点击事件监听器
        customItemClickListener?.onItemClick(this, view, position)
    }

}
