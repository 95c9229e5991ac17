/*
 * Wraps the default MMKV instance as a process-wide key-value store. init must run before the
 * other calls. Until then mmkv is null, so every getter returns its fallback (false, 0, an empty
 * string, or null for bytes, parcelables and sets), and every write is skipped without notice.
 */
package app.util

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

/**
 * MMKV 全局单例包装
 */
object MmkvStore {
    var mmkv: MMKV? = null

    /** 初始化 MMKV */
    fun init(context: Context) {
        // MMKV 全局初始化
        MMKV.initialize(context)
        // 拿到默认实例
        mmkv = MMKV.defaultMMKV()
    }

    fun clearAll() {
        mmkv?.clearAll()
    }

    fun getBoolean(key: String): Boolean {
        return mmkv?.decodeBool(key, false) ?: false
    }

    fun getBytes(key: String): ByteArray? {
        return mmkv?.decodeBytes(key)
    }

    fun getDouble(key: String): Double {
        return mmkv?.decodeDouble(key, 0.0) ?: 0.0
    }

    fun getFloat(key: String): Float {
        return mmkv?.decodeFloat(key, 0F) ?: 0.0F
    }

    fun getInt(key: String?): Int {
        return mmkv?.decodeInt(key, 0) ?: 0
    }

    /**
     * Works like getInt, but the caller chooses the value returned for a missing key or before
     * init.
     */
    fun getIntOrDefault(key: String?, defaultValue: Int): Int {
        return mmkv?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String): Long {
        return mmkv?.decodeLong(key, 0L) ?: 0L
    }

    fun <T : Parcelable?> getParcelable(key: String, clazz: Class<T>): T? {
        return mmkv?.decodeParcelable(key, clazz)
    }

    fun getString(key: String): String {
        return mmkv?.decodeString(key, "") ?: ""
    }

    fun getStringSet(key: String): Set<String>? {
        // Once MMKV is initialized, a missing key returns an empty set, not null.
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    fun putParcelable(key: String?, parcelable: Parcelable?) {
        mmkv?.encode(key, parcelable)
    }

    fun putStringSet(key: String?, set: Set<String>?) {
        mmkv?.encode(key, set)
    }

    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }

    /**
     * Encodes by runtime type. Any other value, including null, is stored as its toString, so null
     * becomes the string "null".
     */
    fun putValue(key: String, value: Any?) {
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            else -> mmkv?.encode(key, value.toString())
        }
    }
}
