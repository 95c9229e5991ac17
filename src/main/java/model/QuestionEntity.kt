/*
 * A question paired with its answer text, Serializable through BaseEntity.
 */
package model

import com.qb.track.module.base.BaseEntity

data class QuestionEntity(
    val question: String,
    val answer: String,
) : BaseEntity()
