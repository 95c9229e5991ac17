package entity

import com.qb.track.module.base.BaseEntity

/**
 * A product's price labels (its "desc" attribution, JSON): the price, the old price, the price a day.
 */
class AttributionDesc(
    val label1: LabelStatusEntity,
    val label2: LabelStatusEntity,
    val label3: LabelStatusEntity,
) : BaseEntity()
