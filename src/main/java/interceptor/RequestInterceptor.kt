package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import user.UserHolder

/**
 * Sends the signed-in user's session token with every request; a guest sends none.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserHolder.user?.token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("token", token).build())
    }
}
