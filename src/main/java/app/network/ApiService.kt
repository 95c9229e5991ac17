/*
 * Declares the backend endpoints as Retrofit methods. ApiClient turns this interface into a proxy,
 * and each call returns an RxJava2 Observable of a RepoEntity that carries the typed payload in
 * data. Most endpoints send an ArrayMap body, which the Gson converter writes as a JSON object;
 * placeOrder sends an OrderReqEntity instead. Every GET takes no parameters.
 */
package app.network

import androidx.collection.ArrayMap
import com.qb.track.module.home.model.bean.UserEntity
import entity.AppConfigEntity
import entity.FriendEntity
import entity.OrderRecordEntity
import entity.OrderReqEntity
import entity.PlaceOrderEntity
import entity.ProductListEntity
import entity.SidEntity
import io.reactivex.Observable
import model.MessageItem
import model.QuestionEntity
import model.RelationApplyEntity
import model.VersionInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The RxJava2 adapter returns cold Observables: a request goes out only on subscription, and it
 * goes out again for each new subscriber.
 */
interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path instead of
     * the host root.
     */
    @GET("common/appUpgradeInfo")
    fun getAppUpgradeInfo(): Observable<RepoEntity<VersionInfo>>

    @GET("config/loadAppConfig")
    fun loadAppConfig(): Observable<RepoEntity<AppConfigEntity>>

    /**
     * 移出关系
     *
     * **/
    @POST("relationship/remove")
    fun removeRelationship(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>


    /**
     * Returns the whole list directly in data, unlike the endpoints that wrap results in
     * PageEntity.
     */
    @GET("config/question/list")
    fun listQuestions(): Observable<RepoEntity<ArrayList<QuestionEntity>>>


    /**
     * Because data is typed Any, Gson produces generic maps, lists, strings or doubles to match
     * the JSON shape instead of a bean.
     */
    @GET("member/temporary")
    fun getTemporaryMember(): Observable<RepoEntity<Any>>

    /**
     * 意见反馈
     *
     * **/
    @POST("common/feedback")
    fun submitFeedback(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>

    /**
     * Here data is a Boolean, while the other action calls declare Any.
     */
    @POST("user/code")
    fun sendUserCode(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Boolean>>

    /**
     * 修改关系状态
     *
     * **/
    @POST("relationship/status")
    fun updateRelationshipStatus(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>

    /**
     * 获取好友列表
     *
     * **/
    @POST("relationship/friend/list")
    fun listFriends(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<PageEntity<FriendEntity>>>

    /**
     * 修改关系
     *
     * **/
    @POST("relationship/update")
    fun updateRelationship(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any?>>

    /**
     * 处理关系提示消息
     *
     * **/
    @POST("relationship/message/toast/handle")
    fun handleToastMessage(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>

    /**
     * This is a POST with no parameters, and it returns a plain list instead of a page.
     */
    @POST("relationship/message/toast/list")
    fun listToastMessages(): Observable<RepoEntity<ArrayList<MessageItem>>>

    /**
     * Returns one PageEntity page, whereas the toast variant above returns a plain list.
     */
    @POST("relationship/message/list")
    fun listRelationshipMessages(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<PageEntity<MessageItem>>>

    /**
     * 关系申请处理
     *
     **/
    @POST("relationship/apply/handle")
    fun handleRelationshipApply(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any?>>

    /**
     * 关系申请
     *
     **/
    @POST("relationship/apply")
    fun applyRelationship(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<RelationApplyEntity?>>

    /**
     * The returned SidEntity is in data, and data may be null when the call fails.
     */
    @POST("user/sid")
    fun getSid(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<SidEntity>>

    /**
     * geetTest 验证后登录获取userInfo
     *
     * **/
    @POST("user/geeTestLogin")
    fun geeTestLogin(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<UserEntity>>

    /**
     * 获取产品列表
     *
     * **/
    @GET("product/list")
    fun listProducts(): Observable<RepoEntity<ProductListEntity>>

    /**
     * 下单
     *
     * **/
    @POST("order/placeOrder")
    fun placeOrder(@Body orderReqEntity: OrderReqEntity): Observable<RepoEntity<PlaceOrderEntity>>

    /**
     * 获取订单记录
     *
     * **/
    @GET("order/record")
    fun listOrderRecords(): Observable<RepoEntity<java.util.ArrayList<OrderRecordEntity>>>

    /**
     * 更新用户位置
     *
     * **/
    @POST("user/location")
    fun updateUserLocation(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>


    /**
     * Returns the same UserEntity type as geeTestLogin and getUserInfo, so all three can share one
     * result handler.
     */
    @POST("user/login")
    fun login(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<UserEntity>>

    /**
     * Declares no parameters, so nothing in this interface identifies which user is returned.
     */
    @GET("user/info")
    fun getUserInfo(): Observable<RepoEntity<UserEntity>>
}
