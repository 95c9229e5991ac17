package model

import com.qb.track.module.base.BaseEntity

/**
 * The newest release as common/appUpgradeInfo returns it.
 */
data class VersionInfo(
    val version: String?,
    val description: String?,
) : BaseEntity()
