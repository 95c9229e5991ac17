/*
 * A screen told that a location report succeeded. The response body is untyped.
 */
package contract

import com.qb.track.module.base.BaseView

interface LocationContract : BaseView {
    fun onReportSuccess(data: Any?)
}
