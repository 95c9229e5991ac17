package model

import com.qb.track.module.base.BaseEntity

/**
 * The newest release as common/appUpgradeInfo returns it; url is where its APK is downloaded.
 */
data class VersionInfo(
    val version: String?,
    val description: String?,
    val url: String? = null,
) : BaseEntity()
