/*
 * Holds login token data: access and refresh tokens, type, expiry, scope.
 */
package entity

import com.qb.track.module.base.BaseEntity

data class LoginEntity(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expireIn: Long,
    val scope: String,
) : BaseEntity()
