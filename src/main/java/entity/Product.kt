package entity

import com.qb.track.module.base.BaseEntity

/**
 * The product of an order: which product and SKU, and how many.
 */
data class Product(
    val productId: String?,
    val quantity: Int,
    val productSkuId: String?,
) : BaseEntity()
