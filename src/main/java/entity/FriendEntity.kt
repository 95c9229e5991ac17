/*
 * Describes one friend: identity, contact, coordinates with location text, status and location
 * flags.
 */
package entity

import com.qb.track.module.base.BaseEntity

data class FriendEntity(
    val headUrl: String,
    val id: Int,
    val latitude: Double,
    val location: String,
    val longitude: Double,
    val phone: String,
    val relatedUserId: Int,
    var remark: String,
    val status: Int,
    val updatedTime: String,
    val terminal: String,
    val sid: Long,
    val showLocation: Boolean,
    val openLocationPermission: Boolean,
) : BaseEntity()
