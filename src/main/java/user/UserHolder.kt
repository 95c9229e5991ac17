package user

import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.qb.track.module.home.model.bean.UserEntity
import entity.AppConfigEntity
import entity.FriendEntity
import model.VersionInfo

/**
 * The signed-in user and the session state that the screens share in memory.
 */
object UserHolder {
    var user: UserEntity? = null

    /** The track service id (user/sid), kept beside the user. */
    var sid: Long = 0

    /** The amount of a VIP payment that went through and is still to be shown; "" when none. */
    var vipPayAmount: String = ""

    /** The app's config from the backend (share QR code ...), once loaded. */
    var appConfig: AppConfigEntity? = null

    /** Whether the user agreed to the privacy policy (the splash sets it). */
    var privacyAgreed: Boolean = false

    /** The friend list the home, location and friend screens show; the own entry (id -1) among them. */
    val friendsLiveData = MutableLiveData<ArrayList<FriendEntity>>()

    /** The device's last location fix that had an address. */
    var lastLocation: AMapLocation? = null

    /** When the user was last read from the backend (ms); 0 after logout. */
    var lastUpdateTime: Long = 0

    /** The id of the track this device records (the track service's terminal id), reported with each location; 0 until known. */
    var trackId: Long = 0

    /** The signed-in user's id, 0 for a guest. */
    val userId: Long
        get() = user?.id ?: 0

    fun isLoggedIn(): Boolean = user != null

    /** A session is the user's token, the one RequestInterceptor sends. */
    fun hasSession(): Boolean = !user?.token.isNullOrEmpty()

    /** A purchased or a temporary membership. */
    fun isVip(): Boolean = user?.let { it.havePurchasedVip || it.haveReceiveTempMember } ?: false

    /** Friends' locations stay locked for a guest and for a membership that is missing (empty type) or expired. */
    fun isFriendLocationHidden(): Boolean = user.let { it == null || it.type.isNullOrEmpty() || it.isExpired }

    /** The home list offers the trial preview to whoever cannot see friends' locations. */
    fun shouldShowTrial(): Boolean = isFriendLocationHidden()

    /** Keeps the price of the VIP product just paid, for the success dialog. */
    fun saveSellPrice(price: String) {
        vipPayAmount = price
    }

    /** The service contact (app config's "email") that the feedback and account screens show. */
    var email: String? = null

    /** The newer release the user chose to download; the download screen shows it. */
    var versionInfo: VersionInfo? = null
}
