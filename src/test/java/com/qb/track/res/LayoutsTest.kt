/*
 * Robolectric tests check that the app's layouts inflate and hold the views its code expects. The
 * first test finds each generated binding class by its compiled class file, calls its static
 * inflate through reflection and checks the root it returns. The second inflates layouts that have
 * no binding and checks that each listed id resolves to a view of the listed type. Both tests use
 * the same activity and its LayoutInflater, which are built again for each test instance.
 */
package com.qb.track.res

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.qb.track.R
import com.qb.track.module.upgrade.DownloadProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * setup() takes the activity through create, start and resume before get() returns it, so the
     * inflater comes from a fully started, themed context.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    /** Each binding class inflates its layout and finds every view it binds, of its type. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The path is relative to the working directory. list() gives null when the folder is
        // missing, and !! then fails the test there.
        val names = File("target/classes/com/qb/track/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // This pins the number of binding classes, so adding or removing a layout that has a
        // binding means updating 49.
        assertEquals(49, names.size)
        for (name in names) {
            val cls = Class.forName("com.qb.track.databinding.$name")
            val binding = try {
                // inflate(LayoutInflater) is static, so invoke is given null as its receiver.
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } catch (e: InvocationTargetException) {
                // Reflection wraps anything thrown inside inflate, so it is unwrapped here with
                // the binding's name as the message, showing which layout broke and the real
                // cause.
                throw AssertionError(name, e.targetException)
            }
            assertTrue(name, cls.getMethod("getRoot").invoke(binding) is View)
        }
    }

    /** The layouts that the code reads with findViewById hold those views, of the types it casts to. */
    @Test
    fun layoutsWithoutBindingHoldTheViewsTheCodeFinds() {
        // Each layout maps to pairs of id and expected class. View::class accepts any view, so for
        // R.id.line only the id's presence is checked.
        val wanted = mapOf(
            R.layout.adapter_pay_way to listOf(R.id.payWayIv to ImageView::class, R.id.payWayNameTv to TextView::class, R.id.imgPayWay to ImageView::class),
            R.layout.adapter_question to listOf(R.id.customerServiceTitleTv to TextView::class, R.id.customerServiceIv to ImageView::class,
                R.id.customerServiceContentTv to TextView::class, R.id.line to View::class),
            R.layout.dialog_download to listOf(R.id.cv_download to CardView::class, R.id.ll_update_content to RelativeLayout::class,
                R.id.tv_download_title to TextView::class, R.id.tv_download_progress to TextView::class, R.id.tv_version to TextView::class,
                R.id.tv_desc to TextView::class, R.id.seek_bar to DownloadProgress::class),
            R.layout.dialog_login_not_agree_privacy to listOf(R.id.closeIv to ImageView::class, R.id.agreeTv to TextView::class),
            R.layout.dialog_privacy_policy to listOf(R.id.tvPolicyContent to TextView::class, R.id.tvAgree to TextView::class, R.id.tvNotAgree to TextView::class),
            R.layout.dialog_result to listOf(R.id.tvTitle to TextView::class, R.id.tvContent to TextView::class, R.id.tvLeft to TextView::class,
                R.id.tvRight to TextView::class),
            R.layout.item_pay_notice to listOf(R.id.choosePayPriceTv to TextView::class, R.id.choosePayDateTv to TextView::class),
            R.layout.layout_home_msg_flipper to listOf(R.id.msgTv to TextView::class),
            R.layout.layout_time_picker to listOf(R.id.titleTv to TextView::class, R.id.cancelTv to TextView::class, R.id.sureTv to TextView::class,
                R.id.timepicker to LinearLayout::class, R.id.year to NumberPicker::class, R.id.month to NumberPicker::class,
                R.id.day to NumberPicker::class, R.id.hour to NumberPicker::class, R.id.min to NumberPicker::class, R.id.second to NumberPicker::class),
            R.layout.activity_feed_back to listOf(R.id.tvEmail to TextView::class),
            R.layout.activity_html to listOf(R.id.web_view to WebView::class),
        )
        for ((layout, views) in wanted) {
            // With a null parent, the inflated layout's own root is returned.
            val root = inflater.inflate(layout, null)
            for ((id, type) in views) {
                val view = if (root.id == id) root else root.findViewById<View>(id)
                val name = activity.resources.getResourceName(id)
                // isInstance is false for null, so a missing id fails the test just as a wrong
                // type does, with the id's resource name as the message.
                assertTrue(name, type.isInstance(view))
            }
        }
    }
}
