/*
 * JSON helpers built on both Gson and org.json. Serialization goes through gson and parsing
 * through parseGson, which share the same date format and null serialization. The map and
 * parameter helpers use an org.json JSONObject instead.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {

    /**
     * Both instances are var, so either can be replaced, and every later call then uses the
     * replacement.
     */
    var gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .serializeNulls()
        .create()

    var parseGson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .serializeNulls()
        .create()

    /**
     * Returns the raw value for key via opt, which is null when the key is absent; malformed JSON
     * also yields null.
     */
    fun getJsonValue(jsonString: String, key: String): Any? {
        val jsonValue: Any?
        try {
            val jsonObject = JSONObject(jsonString)
            jsonValue = jsonObject.opt(key)
        } catch (je: JSONException) {
            je.printStackTrace()
            return null
        }
        return jsonValue
    }

    /**
     * Serializes obj with a fresh default Gson, not the configured one, then adds every param,
     * overwriting any field with the same name; a null obj yields just the params.
     */
    fun toJsonWithParams(
        obj: Any?,
        params: HashMap<String, Any>
    ): String {
        var jsonObject: JSONObject? = null
        try {
            if (obj != null) {
                jsonObject = JSONObject(Gson().toJson(obj))
            } else {
                jsonObject = JSONObject()
            }
            // 添加其它参数
            for (key in params.keys) {
                jsonObject!!.put(key, params[key])
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        return jsonObject!!.toString()
    }

    fun jsonToMap(jsonString: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        try {
            val jsonObject = JSONObject(jsonString)
            val keys: Iterator<String> = jsonObject.keys()
            var key: String
            while (keys.hasNext()) {
                key = keys.next()
                // Every value is stored as its string form, so {"a":1,"b":{"c":2}} maps a to "1"
                // and b to "{"c":2}"; malformed JSON yields an empty map.
                val value = jsonObject[key].toString()
                map.put(key, value)
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        return map
    }

    /**
     * Rethrows JsonSyntaxException unchanged, so malformed input reaches the caller as it is.
     */
    fun <T> parseJson(gson: Gson, json: String, clazz: Class<T>): T {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    fun <T> parseJsonWithType(gson: Gson, json: String, type: Type): T {
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    /**
     * Parses with parseGson, and syntax errors propagate to the caller.
     */
    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return try {
            parseJson(parseGson, json, clazz)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    fun <T> fromJsonType(json: String, type: Type): T {
        return try {
            parseJsonWithType(parseGson, json, type)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    fun toJsonArray(params: ArrayList<Any>): JSONArray? {
        // An empty list yields null rather than an empty JSONArray.
        if (!params.isEmpty()) {
            val jsonArray = JSONArray()
            for (item in params) {
                jsonArray.put(item)
            }
            return jsonArray
        }
        return null
    }

    fun toGsonArray(objects: Any): JsonArray? {
        val element = gson.toJsonTree(objects)
        // Returns null when the value does not serialize to a JSON array, for example when it is a
        // single object.
        return if (element.isJsonArray) {
            element.asJsonArray
        } else null
    }

    fun toGsonObject(value: Any): JsonObject? {
        val element =
            gson.toJsonTree(value)
        return if (element.isJsonObject) {
            element.asJsonObject
        } else null
    }

    fun mapToJsonString(paramsMap: HashMap<String, Any>): String {
        return toJsonWithParams(null, paramsMap)
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

}
