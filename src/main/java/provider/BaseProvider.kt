/*
 * Base for one item view type in a multi-type list adapter. It names the view type and layout,
 * inflates holders from that layout, binds items in convert, and receives optional click and view
 * lifecycle callbacks. The owning adapter is held weakly: it is stored through setAdapter and read
 * back through getAdapter. Header ids and child click ids build up in two lists that are created
 * on first use.
 */
package provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import view.inflate

abstract class BaseProvider<T> {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    /**
     * Built on first access with no synchronization. Ids are only appended here, never removed,
     * and duplicates are kept.
     */
    private val headerIdList by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    private val childIdList by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    abstract fun getItemViewType(): Int

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun addHeaderIds(@IdRes vararg ids: Int) {
        ids.forEach {
            getHeaderIdsList().add(it)
        }
    }

    fun addChildClickIds(@IdRes vararg ids: Int) {
        ids.forEach {
            getChildClickIdsList().add(it)
        }
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertWithPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}
    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}
    open fun onViewRecycled(viewHolder: BaseViewHolder, position: Int) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflate(getLayoutId()))
    }

    /**
     * Null before setAdapter is called, or after the adapter has been garbage collected.
     */
    open fun getAdapter(): BaseProviderMultiAdapter<T>? {
        return adapterRef?.get()
    }

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    fun getHeaderIds() = getHeaderIdsList()

    fun getChildClickIds() = getChildClickIdsList()

    fun getHeaderIdsList(): ArrayList<Int> {
        return headerIdList
    }

    fun getChildClickIdsList(): ArrayList<Int> {
        return childIdList
    }
}
