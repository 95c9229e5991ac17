/*
 * Narrows BaseProvider to BaseNode items; getAdapter yields null unless the held adapter is a
 * BaseNodeAdapter.
 */
package provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class BaseNodeProvider : BaseProvider<BaseNode>() {

    override fun getAdapter(): BaseNodeAdapter? {
        return super.getAdapter() as? BaseNodeAdapter
    }
}
