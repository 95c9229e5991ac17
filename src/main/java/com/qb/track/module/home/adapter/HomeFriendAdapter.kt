/*
 * Binds one friend row per FriendEntity: avatar, display name, update time and a location line
 * whose text and action button depend on the row and the account state. The row with id -1 follows
 * the device's location permission. Every other row follows UserHolder.user, checking an empty
 * type, then expiry, then the friend's own permission flags. The openPermissionTv button shows
 * only in the locked or no-permission cases, and its click passes the row view and bound position
 * to the listener from setListener.
 */
package com.qb.track.module.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.track.R
import entity.FriendEntity
import listener.OnItemActionListener
import user.UserHolder
import app.util.setDebouncedClickListener
import app.util.SystemUtils
import app.util.TextChecker

class HomeFriendAdapter(layoutId: Int, data: ArrayList<FriendEntity>) :
    BaseQuickAdapter<FriendEntity, BaseViewHolder>(layoutId, data) {
    private var listener: OnItemActionListener? = null

    override fun convert(holder: BaseViewHolder, item: FriendEntity) {
        // The index is looked up once per bind and captured by the click lambdas below, so the
        // listener receives the position the row had when last bound.
        val position = getItemPosition(item)
        Glide.with(holder.itemView)
            .load(item.headUrl)
            .into(holder.getView<ImageView>(R.id.avatarIv))
        // TextUtils.isEmpty treats null and empty remarks alike, so either falls back to the phone
        // number.
        holder.setText(R.id.nameTv, if (TextUtils.isEmpty(item.remark)) item.phone else item.remark)
        holder.setText(R.id.timeTv, item.updatedTime)
        val locationTv = holder.getView<TextView>(R.id.locationTv)
        val locationLatestTv = holder.getView<TextView>(R.id.locationLatestTv)
        val openPermissionTv: TextView = holder.getView(R.id.openPermissionTv)
        // Fallback text shown whenever a location string is null or empty.
        val defaultCurrentLocation = "暂无位置信息"
        if (item.id == -1) {
            //-1是当前用户
            val context: Context = holder.itemView.context
            // Checked on every bind, so rebinding the row after permission is granted switches it
            // to the location text and hides the button.
            val hasLocationPermission = SystemUtils.hasLocationPermission(context)
            if (!hasLocationPermission) {
                //没有授予位置权限
                locationTv.text = TextChecker.getResString(R.string.home_no_mine_location_text)
                openPermissionTv.text = "开启权限"
                openPermissionTv.visibility = View.VISIBLE
                openPermissionTv.setDebouncedClickListener {
                    // If setListener was never called the listener is null and the click does
                    // nothing.
                    this.listener?.onItemAction(holder.itemView, position)
                }
            } else {
                locationTv.text =
                    if (!TextUtils.isEmpty(item.location)) item.location else defaultCurrentLocation
                openPermissionTv.visibility = View.GONE
            }
            locationLatestTv.visibility = View.VISIBLE
        } else {
            // A null user makes type null too, so the first branch also covers a missing user; the
            // expiry check is reached only when type is non-empty.
            val userEntity = UserHolder.user
            //用户未登录
            if (TextUtils.isEmpty(userEntity?.type)) {
                // The resource text passes through String.format with no arguments and is then
                // parsed as HTML in legacy mode.
                locationTv.text = HtmlCompat.fromHtml(
                    String.format(TextChecker.getResString(R.string.home_friend_watch_location)),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                openPermissionTv.text = "立即解锁"
                openPermissionTv.visibility = View.VISIBLE
                locationLatestTv.visibility = View.GONE
                openPermissionTv.setDebouncedClickListener {
                    listener?.onItemAction(holder.itemView, position)
                }
            } else if (userEntity?.isExpired == true) {
                //用户已登录但会员过期了
                locationTv.text = HtmlCompat.fromHtml(
                    String.format(TextChecker.getResString(R.string.home_friend_watch_location_expired)),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                openPermissionTv.text = "立即解锁"
                openPermissionTv.visibility = View.VISIBLE
                locationLatestTv.visibility = View.GONE
                openPermissionTv.setDebouncedClickListener {
                    listener?.onItemAction(holder.itemView, position)
                }
            } else {
                //已登录且会员
                val location =
                    if (!TextUtils.isEmpty(item.location)) item.location else defaultCurrentLocation
                // No location permission, or permission without sharing, each embed the location
                // into their own HTML template; only permission with sharing shows the plain
                // location.
                if (item.openLocationPermission) {
                    //已授予位置权限
                    if (!item.showLocation) {
                        locationTv.text = HtmlCompat.fromHtml(
                            String.format(
                                TextChecker.getResString(R.string.home_friend_location_with_no_shared_permission),
                                location
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        //有位置
                        locationTv.text = location
                    }
                } else {
                    //没有授予位置权限
                    locationTv.text = HtmlCompat.fromHtml(
                        String.format(
                            TextChecker.getResString(R.string.home_friend_location_with_no_location_permission),
                            location
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
                // Members get no action button and always see locationLatestTv.
                openPermissionTv.visibility = View.GONE
                locationLatestTv.visibility = View.VISIBLE
            }
        }

    }

    fun setListener(listener: OnItemActionListener) {
        this.listener = listener
    }
}
