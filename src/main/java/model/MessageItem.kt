package model

import com.qb.track.module.base.BaseEntity

/**
 * A relation message or notice. type 4 is a friend request, which status answers.
 */
data class MessageItem(
    val id: Int,
    val type: Int,
    val status: Int,
    val message: String,
    val title: String?,
    val createdTime: String,
    val hasRead: Boolean,
    val extended: Extended?,
) : BaseEntity() {
    data class Extended(
        val behavior: String?,
    ) : BaseEntity()
}
