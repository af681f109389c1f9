package app.compose.image

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * A full image loaded with Glide (the model may be a path, a URL or a GlideUrl carrying headers), with an
 * optional tap handler.
 */
@OptIn(ExperimentalGlideComposeApi::class)
object AsyncImageLoader {
    @Composable
    operator fun invoke(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, onLeftClick: ((Offset) -> Unit)? = null) =
        GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = if (onLeftClick == null) modifier else modifier.pointerInput(onLeftClick) { detectTapGestures(onTap = onLeftClick) },
        )

    /** As [invoke]; a tap calls [onClick] with 1, the number of taps. */
    @Composable
    fun load(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, onClick: (Int) -> Unit) =
        invoke(model, contentDescription, modifier) { onClick(1) }
}
