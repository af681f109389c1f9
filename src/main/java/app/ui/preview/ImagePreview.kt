/*
 * Composable filling its space with one preview image via AsyncImageLoader, read from the local
 * file when present, else from the remote preview URL with the item's headers.
 */
@file:JvmName("ImagePreview")

package app.ui.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.compose.image.AsyncImageLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.cloud.sophon.android.android.models.intent.PreviewListItem

@Composable
fun ImagePreview(item: PreviewListItem, onClick: ((Offset) -> Unit)?) {

    // A local copy takes priority and skips the network path and headers.
    if (item.isLocalFileExists) {
        AsyncImageLoader(
            item.localFilePath,
            contentDescription = "Image",
            modifier = Modifier
                .fillMaxSize(),
            onLeftClick = onClick
        )
    } else {

        val url = item.filePreviewUrl

        AsyncImageLoader(
            GlideUrl(
                url, LazyHeaders.Builder()
                    .apply {
                        // Each header pair is attached to the request; GlideUrl's default cache
                        // key uses only the URL, so headers do not affect caching.
                        item.fileUrlHeaders.forEach { (t, u) ->
                            addHeader(t, u)
                        }
                    }
                    .build()
            ),
            contentDescription = "Image",
            modifier = Modifier
                .fillMaxSize(),
            onLeftClick = onClick
        )

    }
}
