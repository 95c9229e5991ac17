/*
 * A screen given the list of questions, which may be null.
 */
package contract

import com.qb.track.module.base.BaseView
import model.QuestionEntity

interface QuestionView : BaseView {
    fun showQuestions(questions: ArrayList<QuestionEntity>?)
}
