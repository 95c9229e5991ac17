/*
 * Loads an image URL into an ImageView through Glide, using the view's context.
 */
package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {

    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView.context)
            .load(url)
            .into(imageView)
    }
}
