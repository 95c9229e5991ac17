package entity

import com.qb.track.module.base.BaseEntity

/**
 * A VIP product as product/list returns it, with its attributions ("toast", "desc") and pay ways.
 */
data class ChoosePayItem(
    val productId: String?,
    val productSkuId: String?,
    val productName: String?,
    val tag: String?,
    val sellPrice: String,
    val attributionList: ArrayList<AttributionEntity>,
    val payWayList: ArrayList<PayWayItem>,
) : BaseEntity()
