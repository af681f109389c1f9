/*
 * Composable image helpers that, for a file or URL, either draw a bundled drawable or load an
 * image, using one of three routes. The routes are an AndroidView hosting an ImageView driven by
 * remembered factory and loader objects, Coil ImageRequests shown through AvatarImage, or
 * AsyncImageLoader for zoomable previews. File rows that are neither directories nor archive
 * entries, and every download and upload row, pass through GlideNetworkWithHeaders. It swaps every
 * type other than image and video for its icon before any loading starts. Header maps travel with
 * each request: as GlideImageLoader input, as lower-cased Coil headers, or as Glide LazyHeaders.
 * The ImageLoad object at the end only forwards to these functions, filling in defaults for
 * nullable arguments.
 */
package app.ui.base

import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.image.AsyncImageLoader
import app.image.AvatarImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.ui.compose.ModifierHelpers
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType

/**
 * Shows the image at path inside an AndroidView, clipped to rounded corners when cornerRadius is
 * positive. A null, empty or whitespace-only path never reaches the loader and shows the
 * placeholder_error drawable, whatever errorRes is.
 */
@Composable
fun GlideLocalImage(
    path: String?,
    label: String = "",
    modifier: Modifier = Modifier,
    cornerRadius: Int = 8,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
) {
    if (path.isNullOrBlank()) {
        ImageDrawable(
            imageRes = R.drawable.placeholder_error,
            modifier = modifier
        )
    } else {
        val context = LocalContext.current
        // A cornerRadius of 0 or less leaves the modifier unclipped; 8 clips to an 8.dp rounded
        // rectangle.
        val clipModifier = if (cornerRadius > 0) {
            modifier.clip(RoundedCornerShape(cornerRadius.dp))
        } else {
            modifier
        }

        // path is known non-blank in this branch; the explicit String type lets it be passed where
        // a non-null value is required.
        val actualPath: String = path
        // Keyed on every input the loader uses. Unchanged inputs keep the same update object
        // across recompositions, while a new path, radius or resource yields a new one for
        // AndroidView.
        val imageLoader = remember(context, cornerRadius, actualPath, placeholderRes, errorRes) {
            RoundedImageLoader(
                context = context,
                imageUrl = actualPath,
                placeholderRes = placeholderRes,
                errorRes = errorRes,
                cornerRadius = cornerRadius
            )
        }

        // Remembered on context and scaleType only, so changing the path does not produce a new
        // factory.
        val imageFactory = remember(context, scaleType) {
            ImageViewFactory(context, scaleType, 0)
        }

        // AndroidView builds the view with the factory and then runs the remembered loader as its
        // update step against that view.
        AndroidView(
            factory = imageFactory,
            modifier = clipModifier
                .then(Modifier),
            update = imageLoader
        )
    }
}


/**
 * Loads a media URL with request headers into an ImageView hosted in Compose. Unlike
 * GlideLocalImage there is no blank check here, so a blank url is handed to the loader as it is;
 * GlideNetworkWithHeaders checks for blank before calling.
 */
@Composable
fun GlideMediaNetworkWithHeaders(
    mediaUrl: String,
    label: String,
    headers: Map<String, String> = emptyMap(),
    modifier: Modifier = Modifier,
    cornerRadius: Int = 0,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    onClick: (() -> Unit)? = null,
    ) {
    val context = LocalContext.current
    val imageFactory = remember(context, scaleType) {
        ImageViewFactory(context, scaleType, 0)
    }
    // The clip comes before the clickable modifier, so the click indication is drawn inside the
    // rounded shape. With onClick null, nothing is clickable.
    val clipModifier = (if (cornerRadius > 0) {
        modifier.clip(RoundedCornerShape(
            cornerRadius
                .dp))
    } else {
        modifier
    }).then(if (onClick != null) {
            Modifier.clickable(
                onClick = onClick
            )
        } else {
            Modifier
        })

    // headers is a remember key, and Map equality compares entries, so a new map with the same
    // entries keeps the same loader.
    val imageLoader = remember(context, cornerRadius, mediaUrl, placeholderRes, errorRes, headers) {
        GlideImageLoader(
            context = context,
            url = mediaUrl,
            placeholderRes = placeholderRes,
            errorRes = errorRes,
            cornerRadius = cornerRadius,
            headers = headers
        )
    }
    AndroidView(
        factory = imageFactory,
        modifier = clipModifier,
        update = imageLoader
    )
}

/**
 * Picks a thumbnail for a file-list entry. Directories get their preview or the folder icon,
 * archive entries always get the generic icon, and all other entries go through
 * GlideNetworkWithHeaders.
 */
@Composable
fun GlideNetworkWithDirectoryListViewItem(
    item: DirectoryListViewItem,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 8,
    onClick: (() -> Unit)? = null,
) {
    when {
        item.isDirectory -> {
            // TextUtils.isEmpty is true only for null or zero-length strings, so a whitespace-only
            // preview url still goes to the network loader.
            if (TextUtils.isEmpty(item.filePreviewUrl)) {
                ImageDrawable(
                    R.drawable.ic_file_dir,
                    modifier = modifier
                )
            } else {
                // The folder icon serves as both placeholder and error image, and directory
                // previews are never clickable, even when onClick is given.
                GlideMediaNetworkWithHeaders(
                    mediaUrl = item.filePreviewUrl,
                    label = "",
                    modifier = modifier,
                    cornerRadius = cornerRadius,
                    placeholderRes = R.drawable.ic_file_dir,
                    errorRes = R.drawable.ic_file_dir,
                    onClick = null
                )
            }
        }

        // Checked after isDirectory, so a directory inside an archive still takes the directory
        // branch.
        item.isInArchive -> {
            ImageDrawable(
                R.drawable.ic_file_other,
                modifier = modifier
            )
        }

        else -> {
            // When the file exists on the device its local path is passed as the url, otherwise
            // the server thumbnail. Either way, the type check in GlideNetworkWithHeaders can
            // replace it with an icon.
            GlideNetworkWithHeaders(
                imageOrVideoUrl = if (item.isLocalFileExists) {
                    item.localFilePath
                } else {
                    item.fileThumbUrl
                },
                isLocal = item.isLocalFileExists,
                fileExtensionType = item.fileExtensionType,
                label = null,
                headers = item.fileUrlHeaders,
                modifier = modifier,
                cornerRadius = cornerRadius,
                placeholderRes = R.drawable.placeholder_loading,
                errorRes = R.drawable.placeholder_error,
                onClick = onClick
            )
        }
    }
}


/**
 * Only IMAGE and VIDEO load from imageOrVideoUrl; every other type shows its bundled icon without
 * any request. For example, a PDF with a valid thumbnail url shows ic_file_pdf, while a VIDEO with
 * a whitespace-only url shows placeholder_error.
 */
@Composable
fun GlideNetworkWithHeaders(
    imageOrVideoUrl: String,
    isLocal: Boolean,
    fileExtensionType: FileExtensionType,
    label: String? = null,
    headers: Map<String, String>,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 0,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
    onClick: (() -> Unit)? = null,
) {
    var path = imageOrVideoUrl
    // res stays null only for image and video; any type not listed here falls to ic_file_other.
    val res: Int? = when (fileExtensionType) {
        FileExtensionType.IMAGE -> {
            null
        }

        FileExtensionType.VIDEO -> {
            null
        }

        FileExtensionType.AUDIO -> {
            R.drawable.ic_file_audio
        }

        FileExtensionType.WORD -> {
            R.drawable.ic_file_word
        }

        FileExtensionType.PDF -> {
            R.drawable.ic_file_pdf
        }

        FileExtensionType.URL -> {
            R.drawable.ic_file_url
        }

        FileExtensionType.COMPRESSED -> {
            R.drawable.ic_file_compress
        }

        else -> {
            R.drawable.ic_file_other
        }
    }
    if (res != null) {
        path = ""
    }
    when {
        // The icon branch is tested first, so an icon type never reaches the url check.
        res != null -> {
            ImageDrawable(
                imageRes = res,
                label = null,
                modifier = modifier
            )
        }

        // An image or video with a blank url skips this branch and ends at the error drawable
        // instead of a network request.
        path.isNotBlank() -> {
            GlideMediaNetworkWithHeaders(
                mediaUrl = path,
                label = label ?: "",
                headers = headers,
                modifier = modifier,
                cornerRadius = cornerRadius,
                placeholderRes = placeholderRes,
                errorRes = errorRes,
                onClick = onClick
            )
        }

        else -> {
            ImageDrawable(
                imageRes = R.drawable.placeholder_error,
                label = null,
                modifier = modifier
            )
        }
    }
}


/**
 * Download rows use the local file whenever it exists, even for videos, so a downloaded video is
 * given its file path rather than a cover path.
 */
@Composable
fun GlideNetworkWithTaskDownloadListViewItem(
    item: TaskDownloadListViewItem,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 8,
) {
    GlideNetworkWithHeaders(
        imageOrVideoUrl = if (item.isLocalFileExists) {
            item.localFilePath
        } else {
            item.fileThumbUrl
        },
        isLocal = item.isLocalFileExists,
        fileExtensionType = item.fileExtensionType,
        label = null,
        headers = item.fileUrlHeaders,
        modifier = modifier,
        cornerRadius = cornerRadius,
        placeholderRes = R.drawable.placeholder_loading,
        errorRes = R.drawable.placeholder_error,
        onClick = null
    )
}

@Composable
fun GlideNetworkWithTaskUploadListViewItem(
    item: TaskUploadListViewItem,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 8,
) {
    GlideNetworkWithHeaders(
        imageOrVideoUrl = if (item.isLocalFileExists) { // 本地已存在
            // For a local video the separate cover path is used instead of the video file; other
            // local types use the file itself.
            if (item.fileExtensionType == FileExtensionType.VIDEO) item.localFileCoverPath
            else item.localFilePath
        } else {
            item.fileThumbUrl
        },
        isLocal = item.isLocalFileExists,
        fileExtensionType = item.fileExtensionType,
        label = null,
        headers = item.fileUrlHeaders,
        modifier = modifier,
        cornerRadius = cornerRadius,
        placeholderRes = R.drawable.placeholder_loading,
        errorRes = R.drawable.placeholder_error,
        onClick = null
    )
}



/**
 * Full-size preview: local files load from their path, while remote ones load from filePreviewUrl
 * wrapped in a GlideUrl that carries the item's headers. onClick is handed to AsyncImageLoader
 * unchanged.
 */
@Composable
fun GlideZoomAsyncImageWithPreviewListItem(item: PreviewListItem, onClick:(index: Int) -> Unit) {
    if (item.isLocalFileExists) {
        AsyncImageLoader.load(
            model = item.localFilePath,
            contentDescription = "Image",
            modifier = Modifier.fillMaxSize(),
            onClick = onClick
        )
    } else {
        val imageUrl = item.filePreviewUrl
        // Each entry is added with addHeader as given. A Map holds each key once, and names are
        // not lower-cased here, unlike the Coil functions below.
        val builder = LazyHeaders.Builder()
        val entries = item.fileUrlHeaders.toList()
        for ((k, v) in entries) {
            builder.addHeader(k, v)
        }
        val glideHeaders: LazyHeaders = builder.build()
        val glideUrl = GlideUrl(imageUrl, glideHeaders)
        AsyncImageLoader.load(
            model = glideUrl,
            contentDescription = "Image",
            modifier = Modifier.fillMaxSize(),
            onClick = onClick
        )
    }
}


/**
 * Draws a bundled drawable scaled with Crop, passing the caller's modifier and 8.dp to
 * ModifierHelpers.withPadding.
 */
@Composable
fun ImageDrawable(
    @DrawableRes imageRes: Int,
    label: String? = null,
    modifier: Modifier = Modifier,
) {
    val painter = painterResource(imageRes)
    Image(
        painter = painter,
        contentDescription = "",
        modifier = ModifierHelpers
            .withPadding(modifier, 8.dp)
            .then(Modifier),
        contentScale = ContentScale.Crop
    )
}

/**
 * Coil-backed network image. cornerRadius is read twice: as pixels for
 * RoundedCornersTransformation on the decoded bitmap and as dp for ModifierHelpers.withPadding. So
 * 8 gives an 8-pixel bitmap corner radius and passes 8.dp to the helper.
 */
@Composable
fun ImageNetwork(
    imageUrl: String,
    label: String = "",
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
    cornerRadius: Int = 8,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
) {
    // A zero cornerRadius still adds the transformation, with a radius of 0f.
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(imageUrl)
        transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
    }.build()

    AvatarImage(
        url = request,
        contentDescription = label,
        modifier = ModifierHelpers.withPadding(modifier, cornerRadius.dp),
        placeholder = painterResource(placeholderRes),
        error = painterResource(errorRes),
        contentScale = scale
    )
}



/**
 * Same request and display as ImageNetwork, with the given headers attached to the Coil request.
 */
@Composable
fun ImageNetworkWithHeaders(
    imageUrl: String,
    label: String = "",
    headers: Map<String, String>,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 8,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
    scale: ContentScale = ContentScale.Crop,
) {
    // Header names are lower-cased; values of names that collide are kept together
    val requestHeaders = headers.entries
            .groupBy(keySelector = { it.key.lowercase() }, valueTransform = { it.value })
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(imageUrl)
        // addHeader appends rather than replaces, so a map holding "Accept" to "a" and "accept" to
        // "b" sends two accept headers, with values a and b.
        requestHeaders.forEach { (name, values) -> values.forEach { addHeader(name, it) } }
        transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
    }.build()

    AvatarImage(
        url = request,
        contentDescription = label,
        modifier = ModifierHelpers.withPadding(modifier, cornerRadius.dp),
        placeholder = painterResource(placeholderRes),
        error = painterResource(errorRes),
        contentScale = scale
    )
}


/**
 * Headers are handled as in ImageNetworkWithHeaders, but there is no corner transformation. The
 * image fills the available size and is scaled with FillHeight: its height matches the bounds and
 * its width follows the aspect ratio.
 */
@Composable
fun ImageVideoCoverLandscapeWithHeaders(
    imageUrl: String,
    label: String = "",
    headers: Map<String, String>,
    modifier: Modifier = Modifier,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
) {
    val requestHeaders = headers.entries
            .groupBy(keySelector = { it.key.lowercase() }, valueTransform = { it.value })
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(imageUrl)
        requestHeaders.forEach { (name, values) -> values.forEach { addHeader(name, it) } }
    }.build()

    AvatarImage.showFill(
        request = request,
        label = label,
        modifier = modifier
            .fillMaxSize(),
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Builds the same request as the landscape cover; only the scale differs. FillWidth matches the
 * width to the bounds and lets the height follow the aspect ratio.
 */
@Composable
fun ImageVideoCoverWithHeaders(
    imageUrl: String,
    label: String = "",
    headers: Map<String, String>,
    modifier: Modifier = Modifier,
    placeholderRes: Int = R.drawable.placeholder_loading,
    errorRes: Int = R.drawable.placeholder_error,
) {
    val requestHeaders = headers.entries
            .groupBy(keySelector = { it.key.lowercase() }, valueTransform = { it.value })
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(imageUrl)
        requestHeaders.forEach { (name, values) -> values.forEach { addHeader(name, it) } }
    }.build()

    AvatarImage.showFill(
        request = request,
        label = label,
        modifier = modifier
            .fillMaxSize(),
        contentScale = ContentScale.FillWidth
    )
}

/** The loaders above under the names that the screens call them by. */
object ImageLoad {
    /**
     * Calling ImageLoad(item) draws a directory entry with the default corner radius of 8 and no
     * click handler.
     */
    @Composable
    operator fun invoke(item: DirectoryListViewItem, modifier: Modifier = Modifier) = showDirectoryItem(item, modifier)

    /**
     * Forwards every argument, including onClick, which only entries that are neither directories
     * nor archive entries receive.
     */
    @JvmStatic
    @Composable
    fun showDirectoryItem(item: DirectoryListViewItem, modifier: Modifier = Modifier, cornerRadius: Int = 8, onClick: (() -> Unit)? = null) =
        GlideNetworkWithDirectoryListViewItem(item, modifier, cornerRadius, onClick)

    /**
     * Download rows take no click handler; the row is drawn as
     * GlideNetworkWithTaskDownloadListViewItem decides.
     */
    @Composable
    fun showDownloadItem(item: TaskDownloadListViewItem, modifier: Modifier = Modifier, cornerRadius: Int = 8) =
        GlideNetworkWithTaskDownloadListViewItem(item, modifier, cornerRadius)

    /**
     * label is forwarded to ImageDrawable as given.
     */
    @Composable
    fun showDrawable(@DrawableRes imageRes: Int, label: String? = null, modifier: Modifier = Modifier) =
        ImageDrawable(imageRes, label, modifier)

    /**
     * Accepts a nullable label and scaleType and maps them to an empty label and CENTER_CROP
     * before calling GlideLocalImage.
     */
    @Composable
    fun showLocalImage(
        path: String?,
        label: String? = "",
        modifier: Modifier = Modifier,
        cornerRadius: Int = 8,
        placeholderRes: Int = R.drawable.placeholder_loading,
        errorRes: Int = R.drawable.placeholder_error,
        scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    ) = GlideLocalImage(path, label ?: "", modifier, cornerRadius, placeholderRes, errorRes, scaleType ?: ImageView.ScaleType.CENTER_CROP)

    /**
     * placeHolder and errorHolder are forwarded as placeholderRes and errorRes to the Coil-backed
     * ImageNetwork.
     */
    @JvmStatic
    @Composable
    fun showNetworkImage(
        url: String,
        label: String = "",
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Crop,
        cornerRadius: Int = 8,
        placeHolder: Int = R.drawable.placeholder_loading,
        errorHolder: Int = R.drawable.placeholder_error,
    ) = ImageNetwork(url, label, modifier, contentScale, cornerRadius, placeHolder, errorHolder)

    /**
     * A null label becomes an empty content description, and a null scale becomes Crop.
     */
    @JvmStatic
    @Composable
    fun showNetworkImageWithHeaders(
        imageUrl: String,
        label: String?,
        headers: Map<String, String>,
        modifier: Modifier = Modifier,
        cornerRadius: Int = 8,
        placeholderRes: Int = R.drawable.placeholder_loading,
        errorRes: Int = R.drawable.placeholder_error,
        scale: ContentScale? = ContentScale.Crop,
    ) = ImageNetworkWithHeaders(imageUrl, label ?: "", headers, modifier, cornerRadius, placeholderRes, errorRes, scale ?: ContentScale.Crop)

    /**
     * filePath is passed as the request url of ImageVideoCoverLandscapeWithHeaders, together with
     * requestHeaders.
     */
    @JvmStatic
    @Composable
    fun showLandscapeVideoCover(filePath: String, label: String = "", requestHeaders: Map<String, String>, modifier: Modifier = Modifier,
        placeholderRes: Int = R.drawable.placeholder_loading, errorRes: Int = R.drawable.placeholder_error) =
        ImageVideoCoverLandscapeWithHeaders(filePath, label, requestHeaders, modifier, placeholderRes, errorRes)

    /**
     * Same arguments as showLandscapeVideoCover; only the target scale differs.
     */
    @JvmStatic
    @Composable
    fun showVideoCover(filePath: String, label: String = "", requestHeaders: Map<String, String>, modifier: Modifier = Modifier,
        placeholderRes: Int = R.drawable.placeholder_loading, errorRes: Int = R.drawable.placeholder_error) =
        ImageVideoCoverWithHeaders(filePath, label, requestHeaders, modifier, placeholderRes, errorRes)

    /** A file's thumbnail: its image or video cover, or the icon of its type. */
    @JvmStatic
    @Composable
    fun showFileThumbnail(
        imageOrVideoUrl: String,
        isLocal: Boolean,
        fileExtensionType: FileExtensionType,
        label: String? = null,
        headers: Map<String, String>,
        modifier: Modifier = Modifier,
        cornerRadius: Int = 0,
        placeholderRes: Int = R.drawable.placeholder_loading,
        errorRes: Int = R.drawable.placeholder_error,
        onClick: (() -> Unit)? = null,
    ) = GlideNetworkWithHeaders(imageOrVideoUrl, isLocal, fileExtensionType, label, headers, modifier, cornerRadius, placeholderRes, errorRes, onClick)

    /**
     * Direct access to the header-aware AndroidView loader, without the type-icon check that
     * showFileThumbnail applies.
     */
    @JvmStatic
    @Composable
    fun showNetworkMediaWithHeaders(
        mediaUrl: String,
        label: String,
        headers: Map<String, String> = emptyMap(),
        modifier: Modifier = Modifier,
        cornerRadius: Int = 0,
        placeholderRes: Int = R.drawable.placeholder_loading,
        errorRes: Int = R.drawable.placeholder_error,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        onClick: (() -> Unit)? = null,
    ) = GlideMediaNetworkWithHeaders(mediaUrl, label, headers, modifier, cornerRadius, placeholderRes, errorRes, scaleType, onClick)

    /** A network image drawn with an ImageView scale type: the media loader without request headers. */
    @JvmStatic
    @Composable
    fun showScaledNetworkImage(
        url: String,
        label: String = "",
        modifier: Modifier = Modifier,
        cornerRadius: Int = 0,
        placeholderRes: Int = R.drawable.placeholder_loading,
        errorRes: Int = R.drawable.placeholder_error,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    ) = GlideMediaNetworkWithHeaders(url, label, emptyMap(), modifier, cornerRadius, placeholderRes, errorRes, scaleType)

    /**
     * The callback is passed on as the preview's onClick and receives an index.
     */
    @JvmStatic
    @Composable
    fun showZoomablePreviewItem(item: PreviewListItem, globalCalculateFileSelectionAnimator: (index: Int) -> Unit) =
        GlideZoomAsyncImageWithPreviewListItem(item, globalCalculateFileSelectionAnimator)
}
