package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    /** The number written out without exponent, rounded half up to scale decimals: ("19.9", 2) gives "19.90". */
    fun formatPlain(number: String, scale: Int): String =
        BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
