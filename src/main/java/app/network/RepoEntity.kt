/*
 * Wraps each ApiService response in a status code string and an optional payload. It also carries
 * the message, which is read from the JSON field msg.
 */
package app.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RepoEntity<T>(
    var code: String,
    var data: T?,
    @SerializedName(value = "msg")
    var errorMessage: String

) : Serializable {
    override fun toString(): String {
        return "RepoEntity(code=$code, data=$data, errorMessage=$errorMessage)"
    }
}
