package app.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import ui.DensityUtils

/**
 * drawable生成工具
 */
object DrawableBuilder {
    /**
     * 生成GradientDrawable
     *
     * @param context           上下文信息
     * @param shape              形状Shape.java枚举类
     * @param fillColor          填充颜色
     * @param strokeColor        描边颜色
     * @param strokeWidthInDpDip 描边宽度(DP)
     * @param roundRadius        圆角半径
     * @return GradientDrawable
     */
    fun createDrawable(
        context: Context?,
        shape: Shape,
        fillColor: Int,
        strokeColor: Int,
        strokeWidthInDpDip: Float,
        roundRadius: FloatArray?
    ): GradientDrawable {
        val gradientDrawable: GradientDrawable = GradientDrawable();
        // 添加颜色
        gradientDrawable.setColor(fillColor);

        // 添加圆角
        gradientDrawable.setCornerRadii(roundRadius);
        // A width of 0 or less sets a 0-px stroke, which removes the border.
        if (strokeWidthInDpDip <= 0) {
            // 描边宽度<=0时，设置sroke为0，以此达到无描边的效果
            gradientDrawable.setStroke(0, strokeColor);
        } else {
            // 添加描边
            // 将设置的描边值转为Pixels
            val strokeWidthInPixels:Int = (DensityUtils.getDensity() * strokeWidthInDpDip).toInt()
            // 描边宽度<=0时，设置sroke为1，描边宽度最小为1
            gradientDrawable.setStroke(if (strokeWidthInPixels <= 0) 1 else strokeWidthInPixels, strokeColor);
        }

        // 添加Shape
        gradientDrawable.setShape(shape.typeValue);
        return gradientDrawable;
    }

    /**
     * The same with one corner radius (px) for all four corners.
     */
    fun getGradientDrawable(
        context: Context?,
        shape: Shape,
        fillColor: Int,
        strokeColor: Int,
        strokeWidthInDpDip: Float,
        roundRadius: Float
    ): GradientDrawable = createDrawable(context, shape, fillColor, strokeColor, strokeWidthInDpDip, FloatArray(8) { roundRadius })

    /**
     * 形状
     */
    enum class Shape(shapeType: Int) {
        /**
         * 矩形
         */
        RECTANGLE(GradientDrawable.RECTANGLE),

        /**
         * 椭圆形
         */
        OVAL(GradientDrawable.OVAL),

        /**
         * 线形
         */
        LINE(GradientDrawable.LINE);

        /**
         * Holds the GradientDrawable shape constant that createDrawable passes to setShape.
         */
        val typeValue: Int;

        init {
            this.typeValue = shapeType;
        }
    }

}
