/*
 * Looks up the value paired with a key in a list of AttributionEntity key and value pairs.
 */
package app.util

import entity.AttributionEntity

/**
 * 归因参数解析.
 */
object AttributionUtils {
    fun getAttributionValue(attributions: ArrayList<AttributionEntity>?, key: String?): String {
        var itemValue: String = "";
        attributions?.let {
            if (it.isNotEmpty()) {
                key?.let {
                    // Only the first entry whose key equals the given key counts; a null or empty
                    // list, a null key or no match returns "".
                    for (entity: AttributionEntity in attributions) {
                        val (entityKey, entityValue) = entity
                        if (key == entityKey) {
                            itemValue = entityValue;
                            break
                        }
                    }
                }
            }
        }
        return itemValue;
    }
}
