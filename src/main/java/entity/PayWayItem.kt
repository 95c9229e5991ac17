package entity

import com.qb.track.module.base.BaseEntity

/**
 * A way to pay for a product; payWay is "alipay" or "wepay".
 */
data class PayWayItem(
    val id: String?,
    val name: String?,
    val payWay: String?,
) : BaseEntity()
