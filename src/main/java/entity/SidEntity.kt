package entity

import com.qb.track.module.base.BaseEntity

/**
 * The track service id that user/sid returns.
 */
data class SidEntity(
    val sid: Long,
) : BaseEntity()
