/*
 * Loads one image into an ImageView through Glide and picks the source type from the url string.
 * Content URIs are parsed into a Uri, strings starting with "/" are loaded as file paths, and
 * anything else is treated as a remote URL that carries the given headers. Each branch applies the
 * same placeholder, error drawable and crop-plus-rounded-corner options. The instance is itself
 * the function, so callers can pass it wherever an (ImageView) -> Unit is expected.
 */
package app.ui.base

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an image with Glide into the ImageView: content URIs, local file paths,
 * or remote URLs with custom headers.
 */
class GlideImageLoader(
    private val cornerRadius: Int,
    private val url: String,
    private val context: Context,
    private val placeholderRes: Int,
    private val errorRes: Int,
    private val headers: Map<String, String>
) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        try {
            // The image is cropped to fill the view before it is rounded, so the corners are cut
            // on the visible rectangle; RoundedCorners takes cornerRadius in pixels.
            val requestOptions = RequestOptions()
                .centerCrop()
                .transform(CenterCrop(), RoundedCorners(cornerRadius))

            val isContentUri = url.startsWith("content://")

            try {
                when {
                    isContentUri -> {
                        Glide.with(context)
                            .load(Uri.parse(url))
                            .placeholder(placeholderRes)
                            .error(errorRes).apply(requestOptions).into(imageView)
                    }
                    url.startsWith("/") -> {
                        // Handle local file path
                        Glide.with(context)
                            .load(url)
                            .placeholder(placeholderRes)
                            .error(errorRes).apply(requestOptions).into(imageView)
                    }
                    else -> {
                        // Remote URL with custom headers
                        val headersBuilder = LazyHeaders.Builder()
                        // Headers are attached only on this branch; content URIs and file paths
                        // ignore the headers map.
                        headers.forEach { (key, value) ->
                            headersBuilder.addHeader(key, value)
                        }
                        val glideUrl =
                            GlideUrl(url, headersBuilder.build())
                        Glide.with(context)
                            .load(glideUrl)
                            .placeholder(placeholderRes)
                            .error(errorRes)
                            .apply(requestOptions)
                            .into(imageView)
                    }
                }
            } catch (e: Exception) {
                // Exceptions are printed and swallowed here and in the outer catch, so invoke does
                // not throw to its caller.
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
