/*
 * Every named entry point forwards its arguments, in the same order, to invoke, which alone calls
 * AsyncImage and passes them by name. The names differ only in parameter labels, so a caller may
 * use any of them with the same result. showFill is the one exception: it passes no placeholder or
 * error painter and defaults to Crop rather than Fit.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image loaded with Coil from [url] (a URL, file path, drawable id or an ImageRequest), showing
 * placeholder while it loads and error when it fails. The screens call it under several names.
 */
object AvatarImage {
    /**
     * As an operator, callers can write AvatarImage(url, ...) directly; any change to how images
     * load belongs here, since every other entry point ends up here.
     */
    @Composable
    operator fun invoke(
        url: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        error: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit,
    ) = AsyncImage(
        model = url, contentDescription = contentDescription, modifier = modifier,
        placeholder = placeholder, error = error, contentScale = contentScale,
    )

    /**
     * errorPainter is passed by position as invoke's error.
     */
    @Composable
    fun show(
        url: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        errorPainter: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit,
    ) = invoke(url, contentDescription, modifier, placeholder, errorPainter, contentScale)

    /**
     * The same parameters as invoke, under another name.
     */
    @Composable
    fun showAvatar(
        url: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        error: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit,
    ) = invoke(url, contentDescription, modifier, placeholder, error, contentScale)

    /**
     * path becomes the model and errorPlaceholder the error painter.
     */
    @Composable
    fun Content(
        path: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        errorPlaceholder: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit,
    ) = invoke(path, contentDescription, modifier, placeholder, errorPlaceholder, contentScale)

    /**
     * placeholderPainter and errorPainter take the places of placeholder and error.
     */
    @Composable
    fun Show(
        model: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholderPainter: Painter? = null,
        errorPainter: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit,
    ) = invoke(model, contentDescription, modifier, placeholderPainter, errorPainter, contentScale)

    /** The image scaled by [contentScale] to fill the modifier's bounds. */
    @Composable
    fun showFill(request: Any?, label: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
        invoke(request, label, modifier, contentScale = contentScale)
}
