package user

import com.qb.track.module.home.model.bean.UserEntity
import entity.AppConfigEntity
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

    /** The service contact (app config's "email") that the feedback and account screens show. */
    var email: String? = null

    /** The newer release the user chose to download; the download screen shows it. */
    var versionInfo: VersionInfo? = null
}
