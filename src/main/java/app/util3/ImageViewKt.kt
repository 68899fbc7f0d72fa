/*
 * Loads a remote image with Glide, showing a placeholder until it arrives; a null url loads
 * nothing.
 */
package app.util3

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalrivio.chatbot.R

fun ImageView.loadImageUrl(url: String?) {
    url?.let {
        Glide.with(context).load(it)
            .placeholder(R.drawable.ic_user_placeholder)
            .into(this)
    }
}
