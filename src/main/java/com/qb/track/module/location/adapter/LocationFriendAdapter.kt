/*
 * Fills one row of a friend location list from a FriendEntity, where an id of -1 marks the user's
 * own row and every other id is a friend. The own row shows either a no-permission notice or the
 * stored location. A friend row passes three checks in order: whether UserHolder.user has a
 * membership type, whether it has expired, and then the friend's two sharing flags. Rows locked by
 * the membership checks show an HTML notice and the unlock button, and the other rows show text
 * and the latest label. Every row then gets its avatar and end margin.
 */
package com.qb.track.module.location.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.SystemUtils
import app.util.TextChecker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import entity.FriendEntity
import user.UserHolder
import java.util.ArrayList

/**
 * Membership is read from UserHolder on each bind, so a change in it only shows once rows are
 * rebound.
 */
class LocationFriendAdapter(layoutId: Int, data: ArrayList<FriendEntity>) :
    BaseQuickAdapter<FriendEntity, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: FriendEntity) {
        // 设置通用的
        holder.setText(R.id.timeTv, item.updatedTime)
        val locationTv: TextView = holder.getView(R.id.locationTv)
        val latestTv: TextView = holder.getView(R.id.locationLatestTv)
        val openPermissionTv: TextView = holder.getView(R.id.openPermissionTv)
        val nameTv: TextView = holder.getView(R.id.nameTv)
        // 设置不同的
        val avatarIv: ImageView = holder.getView(R.id.avatarIv)
        if (item.id == -1) {
            // 自己
            nameTv.text = if (!TextUtils.isEmpty(item.remark)) item.remark else "我"
            // Checked on every bind, so a permission granted later takes effect the next time this
            // row is rebound.
            if (!SystemUtils.hasLocationPermission(holder.itemView.context)) {
                // 设置无权限文案
                locationTv.text = TextChecker.getResString(R.string.home_no_mine_location_text)
            } else {
                locationTv.text = if (!TextUtils.isEmpty(item.location)) item.location else "暂无位置信息"
            }
            latestTv.visibility = View.VISIBLE
        } else {
            // 好友
            nameTv.text = if (!TextUtils.isEmpty(item.remark)) item.remark else item.phone
            val user = UserHolder.user
            // A null user also lands here, since user?.type is then null, and this check runs
            // before isExpired, so a user with no type gets the unlock notice even if an expired
            // flag is set.
            if (TextUtils.isEmpty(user?.type)) {
                // 未开通会员，设置会员文案
                val content = TextChecker.getResString(R.string.home_friend_watch_location)
                content.format().also {
                    // The resource text is parsed as HTML in legacy mode, so markup inside it
                    // styles the notice.
                    locationTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                openPermissionTv.text = "立即解锁"
                openPermissionTv.visibility = View.VISIBLE
                latestTv.visibility = View.GONE
            } else {
                if (user?.isExpired == true) {
                    // 会员过期
                    val content = TextChecker.getResString(R.string.home_friend_watch_location_expired)
                    content.format().also {
                        locationTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                    openPermissionTv.text = "立即解锁"
                    openPermissionTv.visibility = View.VISIBLE
                    latestTv.visibility = View.GONE
                } else {
                    // Null or empty locations become the no-location placeholder, and the two
                    // templates below also receive that placeholder.
                    val location = if (!TextUtils.isEmpty(item.location)) item.location else "暂无位置信息"
                    // Example: openLocationPermission true with showLocation false formats the
                    // not-shared template around the location, both true shows the plain location,
                    // and openLocationPermission false uses the other template whatever
                    // showLocation says.
                    if (item.openLocationPermission) {
                        // 开启了位置分享设置
                        if (!item.showLocation) {
                            // 未开启好友共享，设置好友未共享位置文案
                            val content = TextChecker.getResString(R.string.home_friend_location_with_no_shared_permission)
                            content.format(location).also {
                                locationTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                        } else {
                            locationTv.text = location
                        }
                    } else {
                        // 未开通位置分享，设置需要开启分享文案
                        val content = TextChecker.getResString(R.string.home_friend_location_with_no_location_permission)
                        content.format(location).also {
                            locationTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }
                    }
                    // Both locked branches change these two views, so this path sets them back for
                    // recycled holders.
                    openPermissionTv.visibility = View.GONE
                    latestTv.visibility = View.VISIBLE
                }
            }
        }

        // 设置头像
        if (TextUtils.isEmpty(item.headUrl)) {
            avatarIv.setImageResource(R.drawable.ic_avatar_other)
        } else {
            ImageLoader.loadImage(item.headUrl, avatarIv)
        }

        // 修改最后一个item的间距
        // The cast relies on the list being a RecyclerView, whose children carry
        // RecyclerView.LayoutParams.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Example: with 5 items only layoutPosition 4 gets the dp_10 end margin, and every other
        // row is set back to 0 because a recycled holder may still carry it.
        if (holder.layoutPosition == data.size - 1) {
            layoutParams.marginEnd = holder.itemView.context.resources.getDimension(R.dimen.dp_10).toInt()
        } else {
            layoutParams.marginEnd = 0
        }
        holder.itemView.layoutParams = layoutParams

    }

}
