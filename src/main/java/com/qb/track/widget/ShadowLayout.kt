package com.qb.track.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.qb.track.R
import kotlin.math.abs

/**
 * A card with a shadow: the content sits on a rounded rectangle of hl_shadowBackColor, and a
 * shadow of hl_shadowColor spreads hl_shadowLimit around it, moved by hl_dx/hl_dy. Each side whose
 * hl_*Show is true (all by default) is padded so the shadow has room there.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cornerRadius: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        val shadowColor = a.getColor(
            R.styleable.ShadowLayout_hl_shadowColor,
            ContextCompat.getColor(context, R.color.default_shadow_color)
        )
        val shadowBackColor = a.getColor(
            R.styleable.ShadowLayout_hl_shadowBackColor,
            ContextCompat.getColor(context, R.color.default_shadowback_color)
        )
        val shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 0f)
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f)
        val dx = a.getDimension(R.styleable.ShadowLayout_hl_dx, 0f)
        val dy = a.getDimension(R.styleable.ShadowLayout_hl_dy, 0f)
        val xPad = (shadowLimit + abs(dx)).toInt()
        val yPad = (shadowLimit + abs(dy)).toInt()
        setPadding(
            if (a.getBoolean(R.styleable.ShadowLayout_hl_leftShow, true)) xPad else 0,
            if (a.getBoolean(R.styleable.ShadowLayout_hl_topShow, true)) yPad else 0,
            if (a.getBoolean(R.styleable.ShadowLayout_hl_rightShow, true)) xPad else 0,
            if (a.getBoolean(R.styleable.ShadowLayout_hl_bottomShow, true)) yPad else 0
        )
        a.recycle()
        paint.color = shadowBackColor
        if (shadowLimit > 0f) paint.setShadowLayer(shadowLimit, dx, dy, shadowColor)
        // A shadow layer on a shape is drawn only by the software pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
