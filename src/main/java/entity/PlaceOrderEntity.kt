package entity

import com.qb.track.module.base.BaseEntity

/**
 * A placed order. When payData.needPay is set, payData.payData is the order string for the pay
 * way named by payWayCode.
 */
data class PlaceOrderEntity(
    val payData: PayData,
) : BaseEntity() {
    data class PayData(
        val needPay: Boolean,
        val payWayCode: String?,
        val payData: Any?,
    ) : BaseEntity()
}
