/*
 * Builds FriendEntity values for display by merging a location fix into an existing friend or into
 * a user record. In both mappers a non-null fix wins for latitude, longitude and address, then the
 * source record's own values, then 0.0 or an empty string. When there is no friend, or when
 * mapping from a user, the result is a self entry with id -1 and sid taken from UserHolder.
 */
package app.util

import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocation
import com.qb.track.module.home.model.bean.UserEntity
import entity.FriendEntity
import user.UserHolder

object FriendLocationMapper {

    fun fromFriend(friend: FriendEntity?, fix: AMapLocation?): FriendEntity {
        val newLat = when {
            fix != null -> fix.latitude          // 定位优先
            friend != null         -> friend.latitude                   // 其次用好友自身的
            else                   -> 0.0                               // 兜底
        }

        // The address falls back field by field, so a fix with a null address still yields the
        // friend's location; for example, a fix with address null and a friend with location "A"
        // gives "A".
        val newLocationStr = fix?.address ?: friend?.location ?: ""

        val newLon = when {
            fix != null -> fix.longitude          // 定位优先
            friend != null         -> friend.longitude                   // 其次用好友自身的
            else                   -> 0.0
        }

        // With no friend, returns an entry for the current user with id -1, remark "我",
        // showLocation true and the update time from DateUtils.getNowMinute().
        if (friend == null) {
            return FriendEntity(
                headUrl              = "https://cdn.example/platform/dw/header/1.png",
                id                   = -1,
                latitude             = newLat,
                location             = newLocationStr,
                longitude            = newLon,
                phone                = "",
                relatedUserId        = 0,
                remark               = "我",
                status               = 1,
                updatedTime          = DateUtils.getNowMinute(),
                terminal             = UserHolder.user?.terminal ?: "",
                sid                  = UserHolder.sid,
                showLocation         = true,
                openLocationPermission = false
            )
        }

        // 更新时间
        val newUpdatedTime = if (fix != null || TextUtils.isEmpty(friend.updatedTime)) {
            // The time is refreshed when a new fix arrived or when the friend has no recorded
            // time; otherwise the friend's stored time is kept.
            DateUtils.getNowMinute()
        } else {
            friend.updatedTime
        }

        Log.i("jdoe", "printl ... " + friend)
        // Copies every field from the friend except the coordinates, the address and the update
        // time, which come from the merge above.
        return FriendEntity(
            headUrl                 = friend.headUrl,
            id                      = friend.id,
            latitude                = newLat,
            location                = newLocationStr,
            longitude               = newLon,
            phone                   = friend.phone,
            relatedUserId           = friend.relatedUserId,
            remark                  = friend.remark,
            status                  = friend.status,
            updatedTime             = newUpdatedTime,
            terminal                = friend.terminal,
            sid                     = friend.sid,
            showLocation            = friend.showLocation,
            openLocationPermission  = friend.openLocationPermission
        )
    }

    /**
     * Maps a user record, optionally with a fix, to a self entry. Unlike fromFriend, the update
     * time is always taken from DateUtils.getNowMinute(), and the remark is the user's name, or
     * "我" when the user is null.
     */
    fun fromUser(user: UserEntity?, fix: AMapLocation? = null): FriendEntity {
        val newLat = when {
            fix != null -> fix.latitude
            user != null           -> user.latitude
            else                   -> 0.0
        }

        val newLocationStr = fix?.address ?: user?.location ?: ""

        val newLon = when {
            fix != null -> fix.longitude
            user != null           -> user.longitude
            else                   -> 0.0
        }

        return FriendEntity(
            headUrl                 = user?.headUrl ?: "",
            id                      = -1,
            latitude                = newLat,
            location                = newLocationStr,
            longitude               = newLon,
            phone                   = "",
            relatedUserId           = 0,
            remark                  = user?.name ?: "我",
            status                  = 1,
            updatedTime             = DateUtils.getNowMinute(),
            terminal                = user?.terminal ?: "",
            sid                     = UserHolder.sid,
            showLocation            = true,
            openLocationPermission  = false
        )
    }
}
