/*
 * Binding adapters that load images into ImageViews through Glide, either from a URL string or
 * from a resource id turned into an android.resource URI for the app's package.
 */
package app.binding

import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object ImageBindingAdapters {

    @BindingAdapter("image")
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // A null URL leaves the view's current image untouched.
        if (url != null) {
            Glide.with(view.context).load(url).into(view)
        }
    }

    @BindingAdapter("setImageResource")
    @JvmStatic
    fun loadResourceImage(view: AppCompatImageView, resId: Int) {
        val uri: Uri =
            Uri.parse("android.resource://".plus(view.context.packageName).plus("/").plus(resId))

        Glide.with(view.context)
            .load(uri).into(view)
    }
}
