/*
 * Throws a NullPointerException carrying the given message when the value is null.
 */
package com.amap.api.col.track;

public final class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
