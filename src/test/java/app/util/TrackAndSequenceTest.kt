/*
 * Exercises TrackSmoother's outlier removal, its Kalman step and its collinear filter on small
 * hand-built tracks. It also checks the two sequence wrappers: filtering, indexing and what
 * happens at the end of the sequence.
 */
package app.util

import app.sequence.FilteringSequence
import app.sequence.TransformingSequence
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackAndSequenceTest {

    @Test
    fun smootherDropsTheOutlierAndKeepsTheEnds() {
        // a walk north along one meridian, about 11 m a step, with one fix thrown 1 km east
        val walk = (0..5).map { LatLng(30.0 + it * 0.0001, 114.0) }.toMutableList()
        // 0.01 degree east at latitude 30 is about 960 m, far beyond the 11 m steps.
        walk[3] = LatLng(30.0003, 114.01)
        val smoothed = TrackSmoother().smoothAll(walk)!!
        assertEquals(walk.first(), smoothed.first())
        assertTrue(smoothed.none { it.longitude > 114.001 })
        // Smoothing may move the end point, but it stays within 20 m of the last fix.
        assertTrue(AMapUtils.calculateLineDistance(smoothed.last(), walk.last()) < 20f)

        // Two points with an argument of 3 yield an empty list.
        assertTrue(TrackSmoother().kalmanSmooth(walk.take(2), 3).isEmpty())
        // a point on the line between its neighbours is dropped as collinear, a corner is kept
        val line = listOf(LatLng(30.0, 114.0), LatLng(30.0005, 114.0), LatLng(30.001, 114.0), LatLng(30.001, 114.001))
        assertEquals(listOf(line[0], line[2], line[3]), TrackSmoother().filterByThreshold(line))
    }

    @Test
    fun kalmanPointMovesPartWayAndClampsIntensity() {
        val last = LatLng(30.0, 114.0)
        val far = LatLng(30.001, 114.0)
        val once = TrackSmoother().kalmanPoint(last, far, 1)!!
        // Intensity 9 gives exactly the result of 5, so the intensity is capped at 5.
        val clamped = TrackSmoother().kalmanPoint(last, far, 9)!!
        val five = TrackSmoother().kalmanPoint(last, far, 5)!!
        assertTrue(once.latitude > 30.0 && once.latitude < 30.001)
        assertEquals(five.latitude, clamped.latitude, 1e-12)
        // A higher intensity pulls the new point less toward the far fix.
        assertTrue(five.latitude < once.latitude)
        // Without a previous point there is nothing to smooth against, so the result is null.
        assertEquals(null, TrackSmoother().kalmanPoint(null, far, 3))
    }

    @Test
    fun sequences() {
        assertEquals(listOf(1, 2), FilteringSequence(sequenceOf(1, 2, 5, 3)) { it < 4 }.toList())
        val seq = FilteringSequence(sequenceOf<String?>(null, "a")) { true }
        // Null elements pass through when the predicate accepts them.
        assertEquals(listOf(null, "a"), seq.toList())
        // The transform receives each element's zero-based index.
        assertEquals(listOf("0:a", "1:b"), TransformingSequence(sequenceOf("a", "b")) { i, s -> "$i:$s" }.toList())
        try {
            // next() past the last accepted element throws NoSuchElementException.
            FilteringSequence(sequenceOf(9)) { it < 4 }.iterator().next()
            throw AssertionError("next() past the end must throw")
        } catch (expected: NoSuchElementException) {
        }
    }
}
