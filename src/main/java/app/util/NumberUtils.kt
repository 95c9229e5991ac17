package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    /** The number written out without exponent, rounded half up to scale decimals: ("19.9", 2) gives "19.90". */
    fun formatPlain(number: String, scale: Int): String =
        BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    /** A price with two decimals ("19.9" gives "19.90"); "" for no price or one that is not a number. */
    fun roundToTwoDecimals(number: String?): String =
        number?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: ""
}
