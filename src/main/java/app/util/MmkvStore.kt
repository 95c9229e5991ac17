package app.util

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

/**
 * MMKV 全局单例包装
 */
object MmkvStore {
    /**
     * Null until init runs. Before then, reads return their defaults (false, 0, "", or null) and
     * writes are dropped.
     */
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

    fun getBoolean(s: String): Boolean {
        return mmkv?.decodeBool(s, false) ?: false
    }

    fun getBytes(s: String): ByteArray? {
        return mmkv?.decodeBytes(s)
    }

    fun getDouble(s: String): Double {
        return mmkv?.decodeDouble(s, 0.0) ?: 0.0
    }

    fun getFloat(s: String): Float {
        return mmkv?.decodeFloat(s, 0F) ?: 0.0F
    }

    fun getInt(s: String?): Int {
        return mmkv?.decodeInt(s, 0) ?: 0
    }

    /**
     * The given default is also returned before init.
     */
    fun getIntOrDefault(s: String?, i: Int): Int {
        return mmkv?.decodeInt(s, i) ?: i
    }

    fun getLong(s: String): Long {
        return mmkv?.decodeLong(s, 0L) ?: 0L
    }

    fun <T : Parcelable?> getParcelable(s: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(s, tClass)
    }

    fun getString(s: String): String {
        return mmkv?.decodeString(s, "") ?: ""
    }

    fun getStringSet(s: String): Set<String>? {
        // A missing key gives an empty set; null is returned only before init.
        return mmkv?.decodeStringSet(s, Collections.emptySet())
    }

    fun putParcelable(s: String?, parcelable: Parcelable?) {
        mmkv?.encode(s, parcelable)
    }

    fun putStringSet(s: String?, set: Set<String>?) {
        mmkv?.encode(s, set)
    }

    fun remove(s: String) {
        mmkv?.removeValueForKey(s)
    }

    /**
     * Unlisted types, such as Short or Char, are stored by toString and can only be read back with
     * getString. A null value is stored as the string "null".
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
