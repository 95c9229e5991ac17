/*
 * Binds message rows with the title, the body, a reformatted time and an unread dot, then picks an
 * icon and an action area by type. Types 1 and 2 are notices, and type 1 shows tvNext for vip
 * messages. Type 3 shows the state of an invite the user sent and type 4 an invite the user
 * received. Only a received invite with status 2 shows both buttons, and their taps reach the
 * MessageActionListener with the row's position. The listener is set through
 * setMessageActionListener and stays null until then.
 */
package com.qb.track.module.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DateUtils
import app.util.setDebouncedClickListener
import model.MessageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import java.util.ArrayList
import java.util.Date

class MessageListAdapter(layoutId: Int, data: ArrayList<MessageItem>) :
    BaseQuickAdapter<MessageItem, BaseViewHolder>(layoutId, data) {

    /**
     * While this is null, agree and reject taps do nothing because the calls use ?.
     */
    private var actionListener: MessageActionListener? = null

    fun setMessageActionListener(listener: MessageActionListener) {
        this.actionListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MessageItem) {
        holder.setText(R.id.messageTitleTv, item.title)
        holder.setText(R.id.messageContentTv, item.message)
        // createdTime must match yyyy-MM-dd HH:mm:ss, and a time that does not parse shows the
        // current time instead, cut down to month, day, hour and minute.
        holder.setText(
            R.id.messageTimeTv,
            DateUtils.formatDate(
                DateUtils.parseDateOrNull(item.createdTime, "yyyy-MM-dd HH:mm:ss") ?: Date(),
                "MM-dd HH:mm"
            )
        )
        // Unread messages (hasRead false) show the dot, and read ones hide it so it takes no
        // space.
        holder.getView<View>(R.id.newMsgDot).visibility = if (item.hasRead) View.GONE else View.VISIBLE
        val line1View = holder.getView<View>(R.id.line1)
        val line2View = holder.getView<View>(R.id.line2)
        val agreeTv = holder.getView<TextView>(R.id.agreeTv)
        val notAgreeTv = holder.getView<TextView>(R.id.notAgreeTv)
        val tvNext = holder.getView<TextView>(R.id.tvNext)

        // Holders are recycled, so each branch sets these views itself, after the divider and the
        // reject tap of a pending invite are reset. A type outside 1–4 keeps whatever else the
        // holder last showed.
        line1View.visibility = View.VISIBLE
        notAgreeTv.setOnClickListener(null)
        when (item.type) {
            1 -> {
                // 参考系统通知
                holder.setImageResource(R.id.typeIv, R.drawable.ic_message_system)
                // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE used
                // for line2.
                line1View.visibility = View.INVISIBLE
                line2View.visibility = View.GONE
                agreeTv.visibility = View.GONE
                notAgreeTv.visibility = View.GONE
                // extended may be null, and then the comparison is false, so only the exact string
                // vip shows tvNext and the full divider.
                if ("vip" == item.extended?.behavior) {
                    // vip消息
                    line1View.visibility = View.VISIBLE
                    tvNext.visibility = View.VISIBLE
                } else {
                    tvNext.visibility = View.GONE
                }
            }

            2 -> {
                // 系统
                holder.setImageResource(R.id.typeIv, R.drawable.ic_message_system)
                line1View.visibility = View.INVISIBLE
                line2View.visibility = View.GONE
                agreeTv.visibility = View.GONE
                notAgreeTv.visibility = View.GONE
                tvNext.visibility = View.GONE
            }

            3 -> {
                // 我邀请好友
                holder.setImageResource(R.id.typeIv, R.drawable.ic_message_me_invite)
                // Sent invites never show agreeTv: status 1 reads as not yet agreed and 3 as
                // agreed, both in grey, and 4 reads as rejected in red.
                when (item.status) {
                    1 -> {
                        line2View.visibility = View.GONE
                        agreeTv.visibility = View.GONE
                        notAgreeTv.visibility = View.VISIBLE
                        notAgreeTv.text = "好友还未同意"
                        notAgreeTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_8c92b1))
                    }

                    3 -> {
                        line2View.visibility = View.GONE
                        agreeTv.visibility = View.GONE
                        notAgreeTv.visibility = View.VISIBLE
                        notAgreeTv.text = "已同意"
                        notAgreeTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_8c92b1))
                    }

                    4 -> {
                        line2View.visibility = View.GONE
                        agreeTv.visibility = View.GONE
                        notAgreeTv.visibility = View.VISIBLE
                        notAgreeTv.text = "已拒绝"
                        notAgreeTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_ff3445))
                    }
                }
                tvNext.visibility = View.GONE
            }

            4 -> {
                // 好友邀请我
                holder.setImageResource(R.id.typeIv, R.drawable.ic_message_invite_me)
                when (item.status) {
                    // Status 2 is the only case that makes agreeTv visible and attaches listeners,
                    // and the reject listener set here is cleared at the top of the next bind.
                    2 -> {
                        line2View.visibility = View.VISIBLE
                        agreeTv.visibility = View.VISIBLE
                        notAgreeTv.visibility = View.VISIBLE
                        notAgreeTv.text = "不同意"
                        notAgreeTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_0b81f9))
                        // 同意添加
                        agreeTv.setDebouncedClickListener {
                            // layoutPosition is read at tap time rather than bind time, so the
                            // callback gets the row's current position even after rows above it
                            // move.
                            actionListener?.onAgree(holder.layoutPosition)
                        }
                        // 拒绝添加
                        notAgreeTv.setDebouncedClickListener {
                            actionListener?.onReject(holder.layoutPosition)
                        }
                    }

                    3 -> {
                        line2View.visibility = View.GONE
                        agreeTv.visibility = View.GONE
                        notAgreeTv.visibility = View.VISIBLE
                        notAgreeTv.text = "已同意"
                        notAgreeTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_8c92b1))
                    }

                    4 -> {
                        line2View.visibility = View.GONE
                        agreeTv.visibility = View.GONE
                        notAgreeTv.visibility = View.VISIBLE
                        notAgreeTv.text = "已拒绝"
                        notAgreeTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_ff3445))
                    }
                }
                tvNext.visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks carry only the row position, not the MessageItem itself.
     */
    interface MessageActionListener {
        fun onReject(position: Int)
        fun onAgree(position: Int)
    }
}
