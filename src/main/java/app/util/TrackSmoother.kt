/*
 * Smooths a GPS track of LatLng points. smoothAll drops points far from the line through their
 * neighbours, runs the rest through a per-axis Kalman-style filter against the previous smoothed
 * point, then drops points lying almost on that line. Longitude is filtered as X and latitude as
 * Y. Noise, error and gain live in instance fields, so kalmanSmooth resets them while filterPoint
 * continues them, and interleaving two tracks on one instance mixes their state.
 */
package app.util

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import kotlin.math.sqrt

class TrackSmoother {
    /**
     * 定义参数
     */
    var prevX = 0.0 // 上一次的滤波结果
    var curX = 0.0 // 当前测量值
    var prevY = 0.0 // 上一次的滤波结果
    var curY = 0.0 // 当前测量值
    var filteredX = 0.0 // 当前滤波结果
    var filteredY = 0.0 // 当前滤波结果
    var processNoiseX = 0.0 // 过程噪声，Q增大，动态响应变快，收敛稳定性变坏
    var processNoiseY = 0.0 // 过程噪声，Q增大，动态响应变快，收敛稳定性变坏
    var errorX = 0.0 // 估计误差
    var errorY = 0.0 // 估计误差
    var predictedErrorX = 0.0 // 预测误差
    var predictedErrorY = 0.0 // 预测误差
    var gainX = 0.0 // 卡尔曼增益,R 增大，Q 减小，Kg 减小，动态响应变慢，收敛稳定性变好
    var gainY = 0.0 // 卡尔曼增益,R 增大，Q 减小，Kg 减小，动态响应变慢，收敛稳定性变好
    var gainBias = 0.0 // 卡尔曼增益偏移量
    var noiseOffset = 0.0 //噪声偏移量
    /**
     * Default pass count for smooth, smoothAll and filterPoint; kalmanPoint clamps it to 1..5.
     */
    var intensity = 3 //平滑强度
    /**
     * Used by smoothAll and filterByThreshold: a middle point is kept only when farther than this
     * from its neighbours' line.
     */
    var threshold = 0.3f //阀值
    var maxDistance = 10f //最大距离
    private fun getPerpendicularDistance(
        point: LatLng,
        lineBegin: LatLng,
        lineEnd: LatLng
    ): Double {
        // The projection is done in degree space; only the final distance is in AMapUtils units.
        var footLng = point.longitude
        // The foot variables start as the point's own coordinates and are replaced below by the
        // nearest point on the segment.
        var beginLng = lineBegin.longitude
        var footLat = point.latitude
        var beginLat = lineBegin.latitude

        //m 为垂足在线段上的位置比例
        val m: Double = ((footLng - beginLng) * (lineEnd.longitude - beginLng) +
                (footLat - beginLat) * (lineEnd.latitude - beginLat)) /
                ((lineEnd.longitude - beginLng) * (lineEnd.longitude - beginLng) +
                        (lineEnd.latitude - beginLat) * (lineEnd.latitude - beginLat))
        // A zero-length segment makes m 0/0 = NaN, which fails every comparison, so the equality
        // test sends it to lineBegin. Example: begin (lng 0, lat 0), end (lng 2, lat 0), point
        // (lng 1, lat 1) give m = 2/4 = 0.5 and foot (lng 1, lat 0).
        if (m < 0 || (beginLng == lineEnd.longitude && beginLat == lineEnd.latitude)) {
            footLng = beginLng
            footLat = beginLat
        } else if (m > 1) {
            footLng = lineEnd.longitude
            footLat = lineEnd.latitude
        } else {
            footLng = beginLng + m * (lineEnd.longitude - beginLng)
            footLat = beginLat + m * (lineEnd.latitude - beginLat)
        }

        //垂足到点的距离，就是所求
        return AMapUtils.calculateLineDistance(point, LatLng(footLat, footLng)).toDouble()
    }

    fun getLastPoint(points: List<LatLng>?): LatLng? {
        if (points == null || points.size == 0) {
            return null
        }
        return points[points.size - 1]
    }

    /**
     * A processNoise of zero marks the filter as uninitialised; kalmanPoint calls this when it
     * sees zero, and kalmanSmooth before every run.
     */
    private fun resetParams() {
        processNoiseX = 0.001 // 过程噪声，Q增大，动态响应变快，收敛稳定性变坏
        processNoiseY = 0.001 // 过程噪声，Q增大，动态响应变快，收敛稳定性变坏
        errorX = 0.0005698402909980532 // 估计误差
        errorY = 0.0005698402909980532 // 估计误差
    }

    /**
     * kalmanFilter
     */
    fun kalmanFilter(
        fLastLoc_x: Double,
        fCurLoc_x: Double, fLastLoc_y: Double, fCurLoc_y: Double
    ): LatLng {
        prevX = fLastLoc_x // 上一次滤波结果为 pre
        curX = fCurLoc_x // 当前测量值
        // Example with noiseOffset and gainBias at 0: if the predicted error equals processNoise,
        // gain = sqrt(1/2) ≈ 0.707, so prev 0 and measurement 10 give 7.07, and the carried error
        // becomes about 0.54 times the predicted error.
        predictedErrorX = sqrt(processNoiseX * processNoiseX + errorX * errorX) + noiseOffset // 计算预测噪声
        // Without gainBias the ratio stays between 0 and 1 while processNoise is nonzero, so the
        // result lies between the previous and the current value.
        gainX = sqrt(
            predictedErrorX * predictedErrorX /
                    (predictedErrorX * predictedErrorX + processNoiseX * processNoiseX)
        ) + gainBias // 计算卡尔曼增益
        filteredX = prevX + gainX * (curX - prevX) // 计算当前滤波结果
        errorX = sqrt(
            (1 - gainX) * predictedErrorX * predictedErrorX // 计算误差
        )

        //(4)Y
        prevY = fLastLoc_y // 上一次滤波结果为 pre
        curY = fCurLoc_y // 当前测量值
        predictedErrorY = sqrt(processNoiseY * processNoiseY + errorY * errorY) + noiseOffset // 计算预测噪声
        gainY = sqrt(
            predictedErrorY * predictedErrorY /
                    (predictedErrorY * predictedErrorY + processNoiseY * processNoiseY)
        ) + gainBias // 计算卡尔曼增益
        filteredY = prevY + gainY * (curY - prevY) // 计算当前滤波结果
        errorY = sqrt(
            (1 - gainY) * predictedErrorY * predictedErrorY // 计算误差
        )
        // LatLng takes latitude first, so Y precedes X.
        return LatLng(filteredY, filteredX)
    }

    /**
     * kalman平滑
     */
    fun kalmanSmooth(
        points: List<LatLng>?,
        intensity: Int
    ): List<LatLng> {
        val smoothed: MutableList<LatLng> = ArrayList()
        // Null input, or two or fewer points, yields an empty list rather than the input.
        if (null != points && points.size > 2) {
            // Each smoothing run starts from the same initial error, whatever filterPoint calls
            // came before.
            resetParams()
            var lastLoc: LatLng? = points[0]
            smoothed.add(lastLoc!!)
            for (i in 1 until points.size) {
                val curLoc = points[i]
                // Each point is filtered against the previous smoothed point, not the previous raw
                // point, so corrections carry along the track.
                val newLoc = kalmanPoint(lastLoc, curLoc, intensity)
                if (null != newLoc) {
                    smoothed.add(newLoc)
                    lastLoc = newLoc
                }
            }
        }
        return smoothed
    }

    fun kalmanPoint(
        lastLoc: LatLng?,
        curLoc: LatLng?,
        intensity: Int
    ): LatLng? {
        var intensity = intensity
        if (processNoiseX == 0.0 || processNoiseY == 0.0) {
            resetParams()
        }
        var kalmanLoc: LatLng? = null
        if (null != lastLoc && null != curLoc) {
            var kalmanLocTemp = curLoc
            // Example: intensity 0 becomes 1 and 9 becomes 5; this local copy shadows the
            // parameter.
            intensity = if (intensity < 1) {
                1
            } else if (intensity > 5) {
                5
            } else {
                intensity
            }
            // Each pass keeps lastLoc as the prior and feeds the previous output in as the
            // measurement, so extra passes pull the point further towards lastLoc and advance the
            // shared error state once per pass.
            for (i in 0 until intensity) {
                kalmanLoc = kalmanFilter(
                    lastLoc.longitude, kalmanLocTemp!!.longitude,
                    lastLoc.latitude, kalmanLocTemp.latitude
                )
                kalmanLocTemp = kalmanLoc
            }
        }
        return kalmanLoc
    }

    fun smoothAll(
        points: List<LatLng>?
    ): List<LatLng>? {
        // A null input stays null through this filter and becomes an empty list in kalmanSmooth,
        // so smoothAll then returns an empty list, not null.
        val afterFilterMax = filterByMaxDistance(points)
        val smoothPath = this.kalmanSmooth(afterFilterMax, intensity)
        return filterByDistanceGreater(smoothPath, threshold)
    }

    /**
     * 对离得远的点进行过滤
     * @param inPoints 原始点集合
     * @param threshold 门限，如果某个点它离线的距离不低于本参数，它将被忽略。单位：同AMapUtils.calculateLineDistance
     * @return 过滤后的点集合
     */
    fun filterByDistanceLess(
        inPoints: List<LatLng>?,
        threshold: Float
    ): List<LatLng>? {
        if (inPoints == null) {
            return null
        }
        if (inPoints.size <= 2) {
            return inPoints
        }
        val outPoints = ArrayList<LatLng>()
        for (i in inPoints.indices) {
            val lastPoint = getLastPoint(outPoints)
            val curPoint = inPoints[i]
            // The first and last points are always kept; every other point is measured against the
            // segment from the last kept point to the next raw point.
            if (lastPoint == null || i == inPoints.size - 1) {
                outPoints.add(curPoint)
                continue
            }
            val distance = getPerpendicularDistance(
                curPoint,
                lastPoint,
                inPoints[i + 1]
            )
            // A distance equal to threshold is dropped.
            if (distance < threshold) {
                outPoints.add(curPoint)
            }
        }
        return outPoints
    }

    fun filterByMaxDistance(points: List<LatLng>?): List<LatLng>? {
        return filterByDistanceLess(points, maxDistance)
    }

    /**
     * 对离得近的点进行过滤
     * @param inPoints 原始点集合
     * @param threshold 门限，如果某个点它离线的距离不高于本参数，它将被忽略，直至所有点遍历完毕。单位：同AMapUtils.calculateLineDistance
     * @return 过滤后的点集合
     */
    fun filterByDistanceGreater(
        inPoints: List<LatLng>?,
        threshold: Float
    ): List<LatLng>? {
        if (inPoints == null) {
            return null
        }
        if (inPoints.size <= 2) {
            return inPoints
        }
        val outPoints = ArrayList<LatLng>()
        for (i in inPoints.indices) {
            val lastPoint = getLastPoint(outPoints)
            val curPoint = inPoints[i]
            if (lastPoint == null || i == inPoints.size - 1) {
                outPoints.add(curPoint)
                continue
            }
            val distance = getPerpendicularDistance(
                curPoint,
                lastPoint,
                inPoints[i + 1]
            )
            // A point is kept only when it bends the path by more than threshold, so nearly
            // straight runs shrink to their ends.
            if (distance > threshold) {
                outPoints.add(curPoint)
            }
        }
        return outPoints
    }

    /**
     * 对离得近的点进行过滤
     * @see .filterByDistanceGreater
     */
    fun filterByThreshold(inPoints: List<LatLng>?): List<LatLng>? {
        return filterByDistanceGreater(inPoints, threshold)
    }

    /**
     * 平滑点集合
     */
    fun smooth(pathPoints: List<LatLng>?): List<LatLng>? {
        return kalmanSmooth(pathPoints, intensity)
    }


    fun filterPoint(lastLoc: LatLng?, curLoc: LatLng): LatLng? {
        // Continues the filter state left by earlier calls, which suits feeding one track point by
        // point; a null lastLoc returns null.
        return kalmanPoint(lastLoc, curLoc, intensity)
    }
}
