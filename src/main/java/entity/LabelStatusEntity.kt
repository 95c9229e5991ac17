/*
 * Label plus integer status; plain class, so equality compares references.
 */
package entity

import com.qb.track.module.base.BaseEntity

class LabelStatusEntity(
    val label: String,
    val status: Int,
) : BaseEntity()
