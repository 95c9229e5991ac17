/*
 * The list response: the products to offer and a deviceAttribution flag.
 */
package entity

import com.qb.track.module.base.BaseEntity

data class ProductListEntity(
    val list: ArrayList<ChoosePayItem>,
    val deviceAttribution: Boolean,
) : BaseEntity()
