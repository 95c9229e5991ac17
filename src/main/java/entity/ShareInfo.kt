package entity

import com.qb.track.module.base.BaseEntity

/**
 * What the app shares to invite a friend: the QR code image that leads to the download.
 */
data class ShareInfo(
    val qrCodeUrl: String,
) : BaseEntity()
