/*
 * Loads an image URL into an ImageView with Glide, center-cropping it and rounding its corners.
 * Placeholder and error drawables cover loading and failure. All settings are fixed when the
 * object is built. The class is itself an (ImageView) -> Unit, so it can be passed as that
 * callback.
 */
package app.ui.base

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class RoundedImageLoader(
    private val cornerRadius: Int,
    private val context: Context,
    private val imageUrl: String,
    private val placeholderRes: Int,
    private val errorRes: Int
) : (ImageView) -> Unit {

    override fun invoke(imageView: ImageView) {
        try {

            // CenterCrop runs before RoundedCorners, so the corners are cut from the already
            // cropped bitmap, and Glide takes the radius in pixels.
            val requestOptions = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(cornerRadius))

            Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderRes)
                .error(errorRes)
                .apply(requestOptions)
                .into(imageView)

        } catch (e: Exception) {
            // Only exceptions thrown while the request is built are caught here. Failures during
            // the load show errorRes instead.
            e.printStackTrace()
        }
    }
}
