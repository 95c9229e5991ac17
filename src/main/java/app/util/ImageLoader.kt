package app.util

import android.widget.ImageView
import core.ImageRequests

object ImageLoader {

    /**
     * The request is tied to the view's context, and url is passed as given, including null.
     */
    fun loadImage(url: String?, imageView: ImageView) {
        ImageRequests.with(imageView.context)
            .load(url)
            .into(imageView)
    }
}
