/*
 * Masks the middle four digits of 11-character numbers: 12345678901 becomes 123****8901.
 */
package app.util

object PhoneMasker {

    fun maskPhoneNumber(number: String): String {
        return if (number.length == 11) {
            number.substring(0, 3) + "****" + number.substring(7, 11)
        } else {
            number
        }
    }
}
