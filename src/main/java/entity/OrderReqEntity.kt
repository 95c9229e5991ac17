/*
 * Order request for a product; payWayId is nullable and reassignable.
 */
package entity

import com.qb.track.module.base.BaseEntity

data class OrderReqEntity(
    val product: Product,
    var payWayId: String?,
) : BaseEntity()
