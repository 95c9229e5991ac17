/*
 * Robolectric tests cover the app's item animations and providers built on the com.chad.library
 * adapters. One test runs FadeInAnimation through a real BaseQuickAdapter and records every alpha
 * set on an item view. Another starts and ends each animation provider's animators on a laid-out
 * view and reads the animated property at both points. The last checks that BaseProvider and
 * BaseNodeProvider inflate their layout id and return the adapter they were given.
 */
package ui.animation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.BaseNodeProvider
import provider.BaseProvider

@RunWith(RobolectricTestRunner::class)
class AdapterPartsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** An item view that records each alpha it is given. */
    class RecordingView(context: android.content.Context) : TextView(context) {
        // Every call is kept in order, so the first and last entries show where a fade started and
        // where it ended.
        val alphas = mutableListOf<Float>()
        override fun setAlpha(alpha: Float) {
            alphas += alpha
            super.setAlpha(alpha)
        }
    }

    @Test
    fun adapterAnimationFadesItemsIn() {
        // Layout id 0 is never inflated, because onCreateDefViewHolder is overridden to build the
        // view in code.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(0, mutableListOf("a", "b")) {
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(RecordingView(parent.context))
            override fun convert(holder: BaseViewHolder, item: String) {
                (holder.itemView as TextView).text = item
            }
        }
        adapter.adapterAnimation = FadeInAnimation()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(rv)
        // idleFor runs queued main-thread work and moves the clock 400 ms ahead; the final alpha
        // check needs the fade to have ended within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val first = rv.getChildAt(0) as RecordingView
        assertEquals("a", first.text.toString())
        // A delta of 0 demands an exact match.
        assertEquals(0f, first.alphas.first(), 0f)
        assertEquals(1f, first.alphas.last(), 0f)
    }

    @Test
    fun providersStartOffsetAndEndInPlace() {
        val box = FrameLayout(activity)
        val view = View(activity)
        box.addView(view, 100, 60)
        activity.setContentView(box)
        shadowOf(Looper.getMainLooper()).idle()
        // The root's width is the distance the left and right slides start from. It is read after
        // idle(), since before layout it would be 0, which the check below rules out.
        val root = view.rootView.width.toFloat()
        assertTrue(root > 0)
        // Each case pairs a provider with a reader that returns the current value and the expected
        // start value. For the upward slide, 60f is the view's height given to addView.
        val cases = listOf(
            ScaleInAnimation() to { view.scaleX to 0.5f },
            SlideInFromLeftAnimation() to { view.translationX to -root },
            SlideInFromRightAnimation() to { view.translationX to root },
            SlideUpAnimation() to { view.translationY to 60f },
        )
        for ((provider, read) in cases) {
            val animators = provider.animators(view)
            // Starting applies each animator's first value at once, which is what the reader then
            // compares.
            animators.forEach { it.start() }
            val (now, start) = read()
            assertEquals(provider.javaClass.simpleName, start, now, 0.01f)
            // end() jumps each animator to its final value: scale 1 for ScaleInAnimation, and
            // translation 0 for the slides.
            animators.forEach { it.end() }
            assertEquals(if (provider is ScaleInAnimation) 1f else 0f, read().first, 0f)
        }
    }

    @Test
    fun providersInflateTheirLayoutAndKnowTheirAdapter() {
        val provider = object : BaseProvider<String>() {
            // View type 1 matches what the adapter's getItemType returns.
            override fun getItemViewType() = 1
            // This platform layout's root is a TextView, which the view holder check relies on.
            override fun getLayoutId() = android.R.layout.simple_list_item_1
            override fun convert(helper: BaseViewHolder, item: String) {}
        }
        val multi = object : BaseProviderMultiAdapter<String>() {
            override fun getItemType(data: List<String>, position: Int) = 1
        }
        provider.setAdapter(multi)
        assertSame(multi, provider.getAdapter())
        assertTrue(provider.onCreateViewHolder(FrameLayout(activity), 1).itemView is TextView)

        val nodeProvider = object : BaseNodeProvider() {
            override fun getItemViewType() = 2
            override fun getLayoutId() = android.R.layout.simple_list_item_1
            override fun convert(helper: BaseViewHolder, item: BaseNode) {}
        }
        val nodes = object : BaseNodeAdapter() {
            override fun getItemType(data: List<BaseNode>, position: Int) = 2
        }
        nodeProvider.setAdapter(nodes)
        assertSame(nodes, nodeProvider.getAdapter())
        // A node provider given an adapter that is not a BaseNodeAdapter reports null from
        // getAdapter, as the next assertion pins.
        nodeProvider.setAdapter(object : BaseProviderMultiAdapter<BaseNode>() {
            override fun getItemType(data: List<BaseNode>, position: Int) = 2
        })
        assertNull(nodeProvider.getAdapter())
    }
}
