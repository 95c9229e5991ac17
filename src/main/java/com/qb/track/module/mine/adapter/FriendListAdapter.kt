/*
 * Binds friend rows with a Glide-loaded avatar, the remark as title and the phone number passed
 * through PhoneMasker, and the row whose id is -1 also shows the tvTag label.
 */
package com.qb.track.module.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.PhoneMasker
import com.qb.track.R
import entity.FriendEntity
import java.util.ArrayList

class FriendListAdapter(layoutId: Int, data: ArrayList<FriendEntity>) :
    BaseQuickAdapter<FriendEntity, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: FriendEntity) {
        Glide.with(holder.itemView).load(item.headUrl).into(holder.getView<ImageView>(R.id.imgAvatar))
        holder.setText(R.id.tvTitle, item.remark)
        holder.setText(R.id.tvSubTitle, PhoneMasker.maskPhoneNumber(item.phone))

        // Both branches set tvTag because holders are reused, so a tag shown once must be hidden
        // again.
        if (item.id == -1) {
            holder.setVisible(R.id.tvTag, true)
        } else {
            holder.setGone(R.id.tvTag, true)
        }
    }

}
