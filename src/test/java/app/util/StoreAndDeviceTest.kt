/*
 * Checks that MmkvStore values survive a re-init, that the device id waits for privacy consent,
 * and SystemUtils' reads of manifest meta-data, the version, the status bar height and the
 * location permission. Values are written before init and read back after it, so they must come
 * from the store's file rather than from the old instance.
 */
package app.util

import android.Manifest
import android.app.Application
import com.qb.track.App
import com.qb.track.module.home.model.bean.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreAndDeviceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun valuesAndTheUserSurviveANewStore() {
        // Robolectric created the manifest's App class, so the app's own start-up ran before the
        // test.
        assertTrue(app is App)
        val user = UserEntity(id = 7, phone = "13800000000", name = "小明", token = "t1", sid = 42, isExpired = true)
        MmkvStore.putValue("NAME", "a")
        MmkvStore.putValue("COUNT", 3)
        MmkvStore.putValue("FLAG", true)
        MmkvStore.putValue("SID", 9L)
        MmkvStore.putValue("RATIO", 0.25)
        // A Char is stored as text and read back with getString.
        MmkvStore.putValue("OTHER", 'c')
        MmkvStore.putParcelable("USER", user)

        MmkvStore.init(app) // a new store over the same file, as on the next start
        assertEquals("a", MmkvStore.getString("NAME"))
        assertEquals(3, MmkvStore.getInt("COUNT"))
        assertTrue(MmkvStore.getBoolean("FLAG"))
        assertEquals(9L, MmkvStore.getLong("SID"))
        assertEquals(0.25, MmkvStore.getDouble("RATIO"), 0.0)
        assertEquals("c", MmkvStore.getString("OTHER"))
        assertEquals(user, MmkvStore.getParcelable("USER", UserEntity::class.java))

        MmkvStore.remove("USER")
        assertNull(MmkvStore.getParcelable("USER", UserEntity::class.java))
        // A missing string reads as empty, and getIntOrDefault returns the given default for a
        // missing int.
        assertEquals("", MmkvStore.getString("MISSING"))
        assertEquals(5, MmkvStore.getIntOrDefault("MISSING", 5))
        MmkvStore.clearAll()
        assertFalse(MmkvStore.getBoolean("FLAG"))
    }

    @Test
    fun deviceIdWaitsForThePrivacyAgreement() {
        // Before AGREE_PRIVATE_FLAG is set, the default id is returned and nothing is stored.
        assertEquals(SystemUtils.DEFAULT_DEVICE_ID, SystemUtils.getDeviceId(app))
        assertEquals("", MmkvStore.getString("DEVICE_ID"))

        MmkvStore.putValue("AGREE_PRIVATE_FLAG", true)
        // Once the user has agreed, a real id is made, stored under DEVICE_ID and returned again
        // on the next call.
        val id = SystemUtils.getDeviceId(app)
        assertNotEquals(SystemUtils.DEFAULT_DEVICE_ID, id)
        assertEquals(id, MmkvStore.getString("DEVICE_ID"))
        assertEquals(id, SystemUtils.getDeviceId(app))
    }

    @Test
    fun manifestStatusBarAndPermissions() {
        assertEquals("official", SystemUtils.getMetaDataString(app, "UMENG_CHANNEL"))
        assertEquals("", SystemUtils.getMetaDataString(app, "NO_SUCH_KEY"))
        assertTrue(SystemUtils.getStatusBarHeight() > 0)
        assertEquals("1.1.0", SystemUtils.getVersionName(app))

        // Coarse location alone is not enough; fine location is also required.
        assertFalse(SystemUtils.hasLocationPermission(app))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertFalse(SystemUtils.hasLocationPermission(app))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(SystemUtils.hasLocationPermission(app))
    }
}
