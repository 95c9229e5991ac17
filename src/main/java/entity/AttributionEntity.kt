/*
 * Carries one attribution key and its value as non-null strings.
 */
package entity

import com.qb.track.module.base.BaseEntity

data class AttributionEntity(
    val attributionKey: String,
    val attributionValue: String,
) : BaseEntity()
