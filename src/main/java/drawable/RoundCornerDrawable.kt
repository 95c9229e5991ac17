/*
 * Paints the bitmap through a BitmapShader onto a rounded rectangle. Each draw rebuilds a matrix
 * that scales the whole bitmap to the current bounds and then moves it to their corner. The
 * intrinsic size is the bitmap's own, or -1 (none) when there is no bitmap.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Draws bitmap stretched over its bounds with the corners rounded to radius px. A null bitmap
 * (one that failed to decode) draws nothing.
 */
class RoundCornerDrawable(private val bitmap: Bitmap?, private val radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        if (bitmap != null) paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) {
        // A zero width or height would make the scale below infinite.
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) return
        rect.set(bounds)
        val matrix = Matrix()
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 100x50
        // bitmap in 200x200 bounds scales by 2 and 4.
        matrix.setScale(rect.width() / bitmap.width, rect.height() / bitmap.height)
        // Applied after scaling, so the offset is in canvas pixels: with bounds starting at left
        // 10, the image's left edge lands at 10.
        matrix.postTranslate(rect.left, rect.top)
        // shader is non-null here because a non-null bitmap already set it in init.
        paint.shader.setLocalMatrix(matrix)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun getIntrinsicWidth() = bitmap?.width ?: -1

    override fun getIntrinsicHeight() = bitmap?.height ?: -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The rounded corners leave transparent pixels, so the result is never opaque.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
