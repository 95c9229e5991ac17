package ext

/** A pixel size (as Resources.getDimension gives it) rounded to whole pixels. */
fun Float.toIntPx(): Int = (this + 0.5f).toInt()
