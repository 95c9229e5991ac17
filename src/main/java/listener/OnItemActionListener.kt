package listener

import android.view.View

/** A row's action button was tapped. */
interface OnItemActionListener {
    fun onItemAction(view: View, position: Int)
}
