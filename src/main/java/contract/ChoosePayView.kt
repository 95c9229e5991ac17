/*
 * The payment screen's callbacks: the product list, a placed order, user info, a failed payment
 * and order records. Each data argument may be null.
 */
package contract

import com.qb.track.module.base.BaseView
import com.qb.track.module.home.model.bean.UserEntity
import entity.OrderRecordEntity
import entity.PlaceOrderEntity
import entity.ProductListEntity

interface ChoosePayView : BaseView {
    fun onProductList(data: ProductListEntity?)
    fun onPayOrder(data: PlaceOrderEntity?)
    fun onUserInfoLoaded(info: UserEntity?)
    fun onPayFailed()
    fun onNoticeList(dataList: ArrayList<OrderRecordEntity>?)
}
