package model

import com.qb.track.module.base.BaseEntity

/**
 * The outcome of a friend request: type 1 sent (message says so), 2 the phone is not registered.
 */
data class RelationApplyEntity(
    val type: Int,
    val message: String?,
) : BaseEntity()
