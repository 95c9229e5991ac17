package interceptor

import app.util.Logger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends OkHttp's request and response log to the app's log.
 */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.debug(message)
    }
}
