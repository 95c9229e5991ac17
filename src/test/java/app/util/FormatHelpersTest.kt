/*
 * Checks the small formatting and conversion helpers under Robolectric: DateUtils patterns,
 * JsonUtils conversions, FileUtils reading, writing and size text, PhoneMasker, DrawableBuilder
 * and FriendLocationMapper. Each test feeds literal inputs and compares exact outputs, so any
 * change in a pattern or in rounding shows up here. The mapper test sets UserHolder's sid and user
 * first, because the own entry it builds takes its terminal and sid from there.
 */
package app.util

import android.graphics.drawable.GradientDrawable
import com.amap.api.location.AMapLocation
import com.qb.track.module.home.model.bean.UserEntity
import entity.FriendEntity
import java.io.File
import java.text.ParseException
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserHolder

@RunWith(RobolectricTestRunner::class)
class FormatHelpersTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun datesFormatAndParse() {
        // The !! is there for the nullable return type; bad text throws instead, as checked below.
        val date = DateUtils.parseDate("2026-12-16 08:05:09", DateUtils.DATE_TIME_PATTERN)!!
        // SHORT_PATTERN keeps month-day and hours:minutes and drops the year and seconds: 12-16
        // 08:05.
        assertEquals("12-16 08:05", DateUtils.formatDate(date, DateUtils.SHORT_PATTERN))
        assertEquals("2026-12-16 08:05", DateUtils.formatMillis(date.time, DateUtils.MINUTE_PATTERN))
        assertEquals(date, DateUtils.parseDateOrNull("2026-12-16 08:05:09", DateUtils.DATE_TIME_PATTERN))
        // parseDateOrNull gives null where parseDate throws ParseException.
        assertNull(DateUtils.parseDateOrNull("yesterday", DateUtils.DATE_TIME_PATTERN))
        try {
            DateUtils.parseDate("yesterday", DateUtils.DATE_TIME_PATTERN)
            throw AssertionError("parseDate must throw")
        } catch (expected: ParseException) {
        }
        assertEquals(DateUtils.formatDate(Date(), "HH:mm"), DateUtils.getCurrentHourMinute())
    }

    @Test
    fun jsonHelpers() {
        assertEquals(1, JsonUtils.getJsonValue("""{"a":1}""", "a"))
        assertNull(JsonUtils.getJsonValue("""{"a":1}""", "b"))
        assertNull(JsonUtils.getJsonValue("not json", "a"))
        // The second map wins on a shared key: a goes from 1 to 2, and b is added.
        assertEquals("""{"a":2,"b":3}""", JsonUtils.toJsonWithParams(mapOf("a" to 1), hashMapOf("a" to 2, "b" to 3)))
        // Every value comes back as a string, and a nested object becomes its JSON text.
        assertEquals(hashMapOf<String, Any>("n" to "1", "o" to """{"x":true}"""), JsonUtils.jsonToMap("""{"n":1,"o":{"x":true}}"""))
        // A top-level array is not an object, so the result is an empty map.
        assertTrue(JsonUtils.jsonToMap("[1]").isEmpty())
        // An empty list gives null rather than an empty array; a non-list passed to toGsonArray
        // also gives null.
        assertNull(JsonUtils.toJsonArray(arrayListOf()))
        assertNull(JsonUtils.toGsonArray(mapOf("a" to 1)))
        assertEquals(2, JsonUtils.toGsonArray(listOf(1, 2))!!.size())
        assertEquals("x", JsonUtils.fromJson("""{"question":"x","answer":"y"}""", model.QuestionEntity::class.java).question)
    }

    @Test
    fun filesAndSizes() {
        val file = File(tmp.root, "a/b/note.txt")
        // Creates a and b so the write has a directory to go into.
        FileUtils.createParentDirectory(file.path)
        FileUtils.writeFile(file, "你好", false)
        // The true flag appends; the false flag below replaces the content.
        FileUtils.writeFile(file, "!", true)
        assertEquals("你好!", FileUtils.readFileText(file.path))
        FileUtils.writeFile(file, "new", false)
        assertEquals("new", FileUtils.readFileText(file.path))
        // A missing file reads as an empty string rather than throwing.
        assertEquals("", FileUtils.readFileText(File(tmp.root, "none").path))
        assertEquals("512B", FileUtils.formatFileSize(512))
        // Below 1024 bytes the size is whole bytes; above that it has two decimals in the next
        // unit: 1536 / 1024 = 1.50KB.
        assertEquals("1.50KB", FileUtils.formatFileSize(1536))
        assertEquals("3.00MB", FileUtils.formatFileSize(3L * 1048576))
        assertEquals("2.00GB", FileUtils.formatFileSize(2L * 1073741824))
    }

    @Test
    fun phoneIsMaskedOnlyWhenElevenDigits() {
        // Eleven digits keep the first three and the last four, with four stars between; ten
        // digits come back unchanged.
        assertEquals("138****5678", PhoneMasker.maskPhoneNumber("13812345678"))
        assertEquals("1381234567", PhoneMasker.maskPhoneNumber("1381234567"))
    }

    @Test
    fun drawableHasFillStrokeAndCorners() {
        val radii = FloatArray(8) { 5f }
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // The arguments, as the assertions below read them, are: shape, fill color, stroke color,
        // stroke width in dp, and the eight corner radii.
        val d = DrawableBuilder.createDrawable(null, DrawableBuilder.Shape.OVAL, 0xFF0B81F9.toInt(), 0xFF000000.toInt(), 2f, radii)
        assertEquals(GradientDrawable.OVAL, d.shape)
        assertEquals(0xFF0B81F9.toInt(), d.color!!.defaultColor)
        assertArrayEquals(radii, d.cornerRadii, 0f)
        // The stroke width is converted to pixels: 2 dp times the density, truncated to an int.
        assertEquals((2 * density).toInt(), shadowOf(d).strokeWidth)
        assertEquals(0, shadowOf(DrawableBuilder.createDrawable(null, DrawableBuilder.Shape.LINE, 0, 0, 0f, null)).strokeWidth)
    }

    @Test
    fun locationFixOverridesStoredPlace() {
        UserHolder.sid = 99
        UserHolder.user = UserEntity(terminal = "me-terminal")
        val fix = AMapLocation("gps").apply { latitude = 30.5; longitude = 114.3; address = "武汉" }
        val friend = FriendEntity("h", 3, 1.0, "旧地址", 2.0, "13800000000", 8, "妈妈", 1, "2026-01-01 10:00", "t3", 5, true, true)

        // A null friend means the device's own entry: id -1, position and address from the fix,
        // terminal from the user, and sid from UserHolder.
        val self = FriendLocationMapper.fromFriend(null, fix)
        assertEquals(-1, self.id)
        assertEquals(30.5, self.latitude, 0.0)
        assertEquals("武汉", self.location)
        assertEquals("me-terminal", self.terminal)
        assertEquals(99L, self.sid)

        // Without a fix, the friend comes back equal to the one passed in.
        val kept = FriendLocationMapper.fromFriend(friend, null)
        assertEquals(friend, kept)
        // A fix replaces the position, the address and the update time (the current minute) but
        // keeps the friend's remark.
        val moved = FriendLocationMapper.fromFriend(friend, fix)
        assertEquals(114.3, moved.longitude, 0.0)
        assertEquals("武汉", moved.location)
        assertEquals(DateUtils.getNowMinute(), moved.updatedTime)
        assertEquals("妈妈", moved.remark)

        // fromUser puts the user's name in remark; a null user gets the fixed remark checked
        // below.
        val me = FriendLocationMapper.fromUser(UserEntity(name = "小明", latitude = 1.5, longitude = 2.5, location = "家"))
        assertEquals(listOf("小明", "家"), listOf(me.remark, me.location))
        assertEquals(1.5, me.latitude, 0.0)
        assertEquals("我", FriendLocationMapper.fromUser(null).remark)
    }
}
