/*
 * Lazily creates one shared default Gson on first access, without thread synchronization.
 */
package app.util

import com.google.gson.Gson

class GsonHolder {
    companion object {
        private val gsonLazy: Lazy<Gson> = lazy(LazyThreadSafetyMode.NONE) {
            Gson()
        }

        val gson: Gson
            get() = gsonLazy.value
    }
}
