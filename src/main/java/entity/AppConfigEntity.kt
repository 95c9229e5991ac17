/*
 * Holds app configuration: an app string plus its share settings.
 */
package entity

import com.qb.track.module.base.BaseEntity

data class AppConfigEntity(
    val app: String,
    val share: ShareInfo,
) : BaseEntity()
