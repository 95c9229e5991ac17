/*
 * A feedback screen told that its submission succeeded. The response body is untyped.
 */
package contract

import com.qb.track.module.base.BaseView

interface FeedbackView : BaseView {
    fun onSubmitSuccess(data: Any?)
}
