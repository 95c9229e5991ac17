package user

import com.qb.track.module.home.model.bean.UserEntity

/**
 * The signed-in user and the session state that the screens share in memory.
 */
object UserHolder {
    var user: UserEntity? = null

    /** The track service id (user/sid), kept beside the user. */
    var sid: Long = 0
}
