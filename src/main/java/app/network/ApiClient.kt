/*
 * Assembles the app's Retrofit stack: an OkHttp client with 15-second timeouts, no connection
 * retry and two interceptors, plus a Gson converter and an RxJava2 call adapter. Building an
 * ApiClient stores its Retrofit in the shared companion field that apiService reads, so apiService
 * works only after some instance exists. Holder creates the shared instance on first use.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.HttpLogger
import interceptor.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    /**
     * This is a getter, not a stored value, so every read builds a new client.
     */
    private val okHttpClient: OkHttpClient
        get() {
            var builder = OkHttpClient.Builder()
            builder.retryOnConnectionFailure(false)
            // Interceptors run in the order they are added, so the body logger sees each request
            // after RequestInterceptor has handled it.
            builder = builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(RequestInterceptor())
                .addInterceptor(loggingInterceptor)
            return builder.build()
        }

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    val apiService: ApiService
        get() = retrofit.create(ApiService::class.java)

    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss") // 设置date的格式为yyyy-MM-dd HH:mm:ss
            //序列化null
            .serializeNulls()
            //设置gson解析松解析
            .setLenient()
            .create() // 创建Gson对象

    /**
     * This block depends on loggingInterceptor and gson being declared above it, so their
     * initialisers have already run when it reads them.
     */
    init {
        val builder = Retrofit.Builder()
            .client(okHttpClient)

        // A base URL supplied through the api.base.url system property must end with a slash, or
        // Retrofit's build throws.
        retrofit = builder
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(System.getProperty("api.base.url", "https://www.service.example/svc/dw-service/api/"))
            .build()
    }

    companion object {
        val instance: ApiClient
            get() = Holder.instance

        lateinit var retrofit: Retrofit
    }

    object Holder {
        var instance = ApiClient()
    }
}
