/*
 * Loads the animated award drawable into the ImageView held in imageState and does nothing while
 * that state is null.
 */
package app.ui.widgets

import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.Glide
import com.cloud.sophon.android.android.R

class GifImageLoader(
    private val imageState: MutableState<ImageView?>
) {
    fun load() {
        // Read once so the null check and the load act on the same view.
        val iv = imageState.value
        iv?.let {
            try {
                // Glide is given the view's own context.
                Glide.with(it.context)
                    .asGif()
                    .load(R.drawable.award)
                    .into(it)
            } catch (e: Exception) {
                // Fall back to the static drawable when the GIF cannot be loaded
                it.setImageResource(R.drawable.award)
            }
        }
    }
}
