/*
 * Bundles many unrelated zero-argument callbacks into one function object: the int field a picks a
 * branch, and b holds the single value that branch casts and acts on. Many branches send a dismiss
 * intent or event to a view model and return Unit. Others show a short toast, finish an activity,
 * reset an int state to zero, wrap a call factory in a network client, or build a message string.
 * Two branches do real work and return a DecodeResult. Branch 1 decodes a raster image in two
 * passes with BitmapFactory, applying EXIF orientation, subsampling and density scaling. Branch 24
 * parses an SVG document and works out the pixel size to draw it at.
 */
package io.ktor.util.cio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.Toast

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.MutableIntState

import banner.BannerDismiss
import banner.BannerViewModel

import browser.FileBrowserViewModel

import chooser.ChooserIntent
import chooser.ChooserViewModel

import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.me.feedback.FeedBackActivity
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.cloud.sophon.android.models.enums.FileExtensionType

import decoding.BitmapDecoder
import decoding.CatchingSource
import decoding.DecodeResult
import decoding.DecodeSizes
import decoding.DecoderPaint
import decoding.ExifInputStream
import decoding.ExifTransform

import dialog.DialogIntent
import dialog.DialogViewModel

import drawer.DrawerEvent
import drawer.DrawerViewModel

import editor.EditorDismiss
import editor.EditorViewModel

import exif.ExifReader

import graphics.BitmapConfigs

import imaging.DefaultImageLoader
import imaging.ImageExtras
import imaging.Images

import io.ktor.util.c_2

import kotlin.math.roundToInt
import kotlin.ranges.RangesKt
import kotlin.time.AbstractLongTimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptorImpl

import logging.Logger

import logtags.AppTag

import menu.MenuIntent
import menu.MenuViewModel

import missions.AdsInitialized

import network.CallFactoryNetworkClient

import okhttp3.Call

import overlay.OverlayDismiss
import overlay.OverlayViewModel

import picker.PickerViewModel
import picker.PickerVisibility

import popup.PopupIntent
import popup.PopupViewModel

import prompt.PromptDismiss
import prompt.PromptViewModel

import request.BitmapKeys
import request.SizeKeys

import restore.RestorableOwner
import restore.StateRestorer

import sheet.SheetIntent
import sheet.SheetViewModel

import sizing.SizePrecision
import sizing.TargetSize

import streams.Buffers
import streams.SourceInputStream

import toast.ToastHolder

import vector.SvgImageDecoder
import vector.SvgKeys
import app.render.SvgPicture

import vectordata.SvgHolder

import viewer.ViewerIntent
import viewer.ViewerViewModel

import xmlwriter.DomTreeWriter

/**
 * Each instance is bound to one branch at construction; b must have the type that branch casts to,
 * otherwise invoke throws ClassCastException when called, not when constructed.
 */
class a_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    /**
     * Nothing is cached, so each call repeats its branch's work; for the two decoding branches
     * that means reading the receiver's source again.
     */
    override fun invoke(): Any? =
        when (a) {
            0 -> FileChannelsKt.b(b as Lazy<*>)
            1 -> {
                // One Options object serves both passes: the out fields written by the bounds pass
                // decide the config, the sample size and the density scaling for the real decode.
                val options = BitmapFactory.Options()
                val e = b as BitmapDecoder
                val src = e.source.source()
                // BitmapFactory reports unreadable input as a null bitmap, so read errors are kept
                // on this wrapper and rethrown after every pass that touches the stream.
                val rawSource = CatchingSource(src)
                // Buffering lets peek() read ahead for the bounds and EXIF passes without
                // consuming bytes, so the final decode still starts at the first byte.
                val source = Buffers.buffer(rawSource)
                // First pass only reads the bounds from a peeked copy of the source.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, options)
                // A read failure during the bounds pass stops the decode here, before any options
                // are derived from incomplete out fields.
                rawSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // Decides whether EXIF is read at all. In mode 0 only JPEG, WebP, HEIC and HEIF
                // qualify, and an unknown MIME type counts as no; any other mode reads EXIF for
                // every format. A PNG in mode 0 therefore gets ExifTransform.NONE.
                val isSwapped =
                    when (e.exifPolicy.mode) {
                        0 -> outMimeType != null &&
                            (outMimeType == "image/jpeg" ||
                                outMimeType == "image/webp" ||
                                outMimeType == "image/heic" ||
                                outMimeType == "image/heif")
                        else -> true
                    }
                val transformInfo =
                    if (isSwapped) {
                        // The EXIF reader gets its own peeked stream, so the buffered position
                        // used by the final decode is not moved.
                        val exifData = ExifReader(ExifInputStream(SourceInputStream(source.peek(), 1)))
                        val orientation = exifData.getOrientation(1)
                        // The EXIF values 2, 4, 5 and 7 are the mirrored orientations. For
                        // example, 7 gives a flip plus 90 degrees, while 6 gives 90 degrees with
                        // no flip.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val rotationDegrees =
                            when (exifData.getOrientation(1)) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                        ExifTransform(isFlipped, rotationDegrees)
                    } else {
                        ExifTransform.NONE
                    }
                // Rethrows a read error raised while the EXIF data was parsed.
                rawSource.exception?.let { throw it }
                options.inMutable = false
                val imageOptions = e.options
                // The requested color space is applied only from API 26 on, where ColorSpace
                // exists, and only when the request supplies one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if ((ImageExtras.getExtra(imageOptions, BitmapKeys.colorSpace) as ColorSpace?) != null) {
                        c_2.o(options, ImageExtras.getExtra(imageOptions, BitmapKeys.colorSpace) as ColorSpace)
                    }
                }
                options.inPremultiplied = ImageExtras.getExtra(imageOptions, BitmapKeys.premultipliedAlpha) as Boolean
                var config = ImageExtras.getExtra(imageOptions, BitmapKeys.bitmapConfig) as Bitmap.Config?
                if ((transformInfo.isFlipped || transformInfo.rotationDegrees > 0) &&
                    (config == null || BitmapConfigs.isHardware(config))
                ) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is used only when the request allows it, the config is already ARGB_8888
                // and the source is JPEG, which has no alpha channel to lose.
                if ((ImageExtras.getExtra(imageOptions, BitmapKeys.allowRgb565) as Boolean) &&
                    config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // When the bounds pass reports a half-float source on API 26+, RGBA_F16 is kept
                // unless a hardware bitmap was asked for.
                options.inPreferredConfig =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        options.outConfig == Bitmap.Config.RGBA_F16 &&
                        config != Bitmap.Config.HARDWARE
                    ) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Non-positive bounds mean the size could not be read; the image is then decoded
                // at full size with no sampling or scaling.
                if (outWidth > 0 && outHeight > 0) {
                    // For 90 and 270 degrees the sides are swapped so the target is compared with
                    // the upright image. A 4000 by 3000 photo rotated 90 degrees is sized as 3000
                    // by 4000.
                    val swapped = transformInfo.rotationDegrees == 90 || transformInfo.rotationDegrees == 270
                    val srcWidth = if (swapped) outHeight else outWidth
                    val srcHeight = if (swapped) outWidth else outHeight
                    val maxSize = ImageExtras.getExtra(imageOptions, SizeKeys.maxBitmapSize) as TargetSize
                    // The destination size comes back packed as width in the high and height in the low 32 bits.
                    val packedSize =
                        DecodeSizes.computeDstSize_sEdh43o(srcWidth, srcHeight, imageOptions.size, imageOptions.scale, maxSize)
                    // Unpacks the two halves. A packed value of (1000 shl 32) or 750 yields 1000
                    // wide and 750 high.
                    val dstWidthPx = (packedSize shr 32).toInt()
                    val dstHeightPx = (packedSize and 0xffffffffL).toInt()
                    // Subsampling only reduces by an integer factor; the multiplier computed next
                    // covers the scale left over.
                    options.inSampleSize =
                        DecodeSizes.calculateInSampleSize(srcWidth, srcHeight, dstWidthPx, dstHeightPx, imageOptions.scale)
                    // The multiplier is measured against the size after subsampling. With 4000 by
                    // 3000 and a sample size of 4, that size is 1000 by 750.
                    val inSampleSize = options.inSampleSize.toDouble()
                    var multiplier =
                        DecodeSizes.computeSizeMultiplier(
                            srcWidth / inSampleSize,
                            srcHeight / inSampleSize,
                            dstWidthPx,
                            dstHeightPx,
                            imageOptions.scale,
                        )
                    if (imageOptions.precision == SizePrecision.INEXACT) {
                        multiplier = RangesKt.a(multiplier)
                    }
                    // Density scaling is switched on only when some scale is left over; a
                    // multiplier of exactly 1.0 leaves it off.
                    options.inScaled = multiplier != 1.0
                    // The remaining scale is applied through the density ratio.
                    if (options.inScaled) {
                        // Int.MAX_VALUE on one side keeps the ratio as precise as an Int allows. A
                        // multiplier of 0.5 sets inDensity to 2147483647 and inTargetDensity to
                        // 1073741824; a multiplier of 2.0 sets inDensity to 1073741824 and
                        // inTargetDensity to 2147483647.
                        if (multiplier > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes the buffered source and the source under it once the decode ends,
                // whether or not it succeeds.
                var decodedBitmap =
                    source.use {
                        BitmapFactory.decodeStream(
                            SourceInputStream(it, 1),
                            null,
                            options,
                        )
                    }
                // A stored read error is thrown before the null check, so an I/O failure surfaces
                // as itself and not as the generic message.
                rawSource.exception?.let { throw it }
                decodedBitmap ?: error(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode" +
                        " the image data read from the image source (e.g. network, disk, or memory) as it's" +
                        " not encoded as a valid image format.",
                )
                val context = imageOptions.context
                // After a scaled decode the bitmap carries the artificial target density;
                // resetting it to the display density stops BitmapDrawable from scaling it a
                // second time.
                decodedBitmap.density = context.resources.displayMetrics.densityDpi

                if (transformInfo.isFlipped || transformInfo.rotationDegrees > 0) {
                    val matrix = Matrix()
                    // Both transforms pivot on the centre of the decoded bitmap.
                    val pivotX = decodedBitmap.width / 2f
                    val pivotY = decodedBitmap.height / 2f

                    if (transformInfo.isFlipped) {
                        // postScale runs before postRotate, so the image is mirrored first and
                        // then rotated.
                        matrix.postScale(-1f, 1f, pivotX, pivotY)
                    }

                    if (transformInfo.rotationDegrees > 0) {
                        matrix.postRotate(transformInfo.rotationDegrees.toFloat(), pivotX, pivotY)
                    }

                    // Recalculate the bounds as the transformed bitmap's top left may not be 0x0.
                    val bounds =
                        RectF(0f, 0f, decodedBitmap.width.toFloat(), decodedBitmap.height.toFloat())
                    matrix.mapRect(bounds)

                    // For example, a 400 by 300 bitmap rotated 90 degrees about (200, 150) maps to
                    // left 50 and top -50, so it is moved by (-50, 50) into the 300 by 400 target.
                    if (bounds.left != 0f || bounds.top != 0f) {
                        matrix.postTranslate(-bounds.left, -bounds.top)
                    }

                    // For 90 and 270 degrees the target bitmap takes the decoded height as its
                    // width; ARGB_8888 is used when the decoded config is null.
                    val newBitmap =
                        if (transformInfo.rotationDegrees == 90 || transformInfo.rotationDegrees == 270) {
                            Bitmap.createBitmap(
                                decodedBitmap.height,
                                decodedBitmap.width,
                                decodedBitmap.config ?: Bitmap.Config.ARGB_8888,
                            )
                        } else {
                            Bitmap.createBitmap(
                                decodedBitmap.width,
                                decodedBitmap.height,
                                decodedBitmap.config ?: Bitmap.Config.ARGB_8888,
                            )
                        }
                    val canvas = Canvas(newBitmap)
                    canvas.drawBitmap(decodedBitmap, matrix, DecoderPaint.paint)
                    // The decoded bitmap is recycled once it has been drawn, and the transformed
                    // copy takes its place.
                    decodedBitmap.recycle()
                    decodedBitmap = newBitmap
                }
                val resources = context.resources
                // The flag is true whenever the image came out smaller or larger than the source,
                // for instance with a sample size of 2.
                DecodeResult(
                    Images.fromDrawable(BitmapDrawable(resources, decodedBitmap)),
                    options.inSampleSize > 1 || options.inScaled,
                )
            }
            2 -> {
                (b as SheetViewModel).dispatch(SheetIntent.DISMISS)
                Unit
            }
            3 -> {
                (b as DialogViewModel).dispatch(DialogIntent.DISMISS)
                Unit
            }
            4 -> {
                (b as PickerViewModel).dispatch(PickerVisibility(false))
                Unit
            }
            5 -> AbstractLongTimeSource.a(b as AbstractLongTimeSource)
            6 -> {
                val feedbackActivity = b as FeedBackActivity
                val cartSelectionContentText = feedbackActivity.getString(R.string.feed_back_cancel_file_selection)
                // The previous toast is cancelled and the new one stored in the shared holder, so
                // consecutive calls replace each other instead of queueing.
                ToastHolder.lastToast?.cancel()
                val toast =
                    Toast.makeText(
                        ToastHolder.applicationContext,
                        cartSelectionContentText,
                        Toast.LENGTH_SHORT,
                    )
                toast.show()
                ToastHolder.lastToast = toast
                Unit
            }
            7 -> {
                (b as MenuViewModel).dispatch(MenuIntent.DISMISS)
                Unit
            }
            8 -> {
                val editPDFActivity = b as EditPDFActivity
                val cartSelectionContentText = editPDFActivity.getString(R.string.feed_back_cancel_file_selection)
                // Uses the same shared toast holder as branch 6, so a toast from either activity
                // cancels the other.
                ToastHolder.lastToast?.cancel()
                val toast =
                    Toast.makeText(
                        ToastHolder.applicationContext,
                        cartSelectionContentText,
                        Toast.LENGTH_SHORT,
                    )
                toast.show()
                ToastHolder.lastToast = toast
                Unit
            }
            9 -> {
                (b as MutableIntState).intValue = 0
                Unit
            }
            10 -> {
                (b as ViewerViewModel).dispatch(ViewerIntent.DISMISS)
                Unit
            }
            11 -> {
                val owner = b as RestorableOwner
                owner.lifecycle.a(StateRestorer(owner))
                Unit
            }
            12 -> (b as DefaultImageLoader).options.memoryCache.value
            13 -> {
                (b as ChooserViewModel).dispatch(ChooserIntent.DISMISS)
                Unit
            }
            14 -> PolymorphicSerializer.c(b as PolymorphicSerializer<*>)
            15 -> {
                // Each call wraps the factory in a new client instance.
                val factory = b as Call.Factory
                CallFactoryNetworkClient(factory)
            }
            16 -> {
                val activity = b as OldUserGuideActivity
                activity.finish()
                Unit
            }
            17 -> SerialDescriptorImpl.a(b as SerialDescriptorImpl)
            18 -> {
                (b as EditorViewModel).dispatch(EditorDismiss)
                Unit
            }
            19 -> {
                val e0_ = b as FileBrowserViewModel
                Logger.tagOf(AppTag)
                // The flag is set before either path is chosen, so it is set even when neither
                // path launches anything.
                PreviewVideoActivity.launchRequested = true
                // A selected video opens the preview, otherwise the current directory is opened.
                if (e0_.mutableState.value.selectedItem != null &&
                    e0_.mutableState.value.selectedItem!!.fileExtensionType == FileExtensionType.VIDEO
                ) {
                    CoroutineScope(Dispatchers.Main).launch {
                        e0_.previewSelectedVideo()
                    }
                } else {
                    val directoryItem = e0_.state.value.directoryIntent
                    if (directoryItem != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            e0_.openDirectory(directoryItem)
                        }
                    }
                }
                Unit
            }
            20 -> {
                (b as OverlayViewModel).dispatch(OverlayDismiss)
                Unit
            }
            // Embeds b through string templating, so a null receiver appears as the text null.
            21 -> "GlideZoomAsyncImage. onLoadFailed. model='$b'"
            22 -> {
                (b as PopupViewModel).dispatch(PopupIntent.DISMISS)
                Unit
            }
            23 -> {
                (b as PromptViewModel).dispatch(PromptDismiss)
                Unit
            }
            24 -> {
                val decoder = b as SvgImageDecoder
                val source = decoder.source.source()
                // The whole document is parsed before use closes the source, so the later steps
                // never read from the stream.
                val holder =
                    source.use {
                        val document = SVG.getFromInputStream(it.inputStream())
                        SvgHolder().also { created -> created.document = document }
                    }
                val documentViewBox = (holder.document as SVG).documentViewBox
                val viewBox =
                    if (documentViewBox != null) {
                        floatArrayOf(
                            documentViewBox.left,
                            documentViewBox.top,
                            documentViewBox.right,
                            documentViewBox.bottom,
                        )
                    } else {
                        null
                    }
                val svg = holder.document as SVG
                val width: Float
                val height: Float
                // A viewBox gives the size as its right minus left and bottom minus top; a viewBox
                // of 0 0 24 24 gives 24 by 24. Without one, the document's own width and height
                // are used.
                if (viewBox != null) {
                    width = viewBox[2] - viewBox[0]
                    height = viewBox[3] - viewBox[1]
                } else {
                    width = svg.documentWidth
                    height = svg.documentHeight
                }
                // Documents without an intrinsic size fall back to 512 px.
                val srcWidth = if (width > 0f) width.roundToInt() else 512
                // A viewBox with zero extent also falls back to 512 on that side.
                val srcHeight = if (height > 0f) height.roundToInt() else 512
                val imageOptions = decoder.options
                val maxSize = ImageExtras.getExtra(imageOptions, SizeKeys.maxBitmapSize) as TargetSize
                val packedSize =
                    DecodeSizes.computeDstSize_sEdh43o(srcWidth, srcHeight, imageOptions.size, imageOptions.scale, maxSize)
                var dstWidthPx = (packedSize shr 32).toInt()
                var dstHeightPx = (packedSize and 0xffffffffL).toInt()
                // The multiplier is applied to the unrounded float size. For instance, 2.0 on a 24
                // by 24 document gives 48 by 48 pixels.
                if (width > 0f && height > 0f) {
                    val multiplier =
                        DecodeSizes.computeSizeMultiplier(width, height, dstWidthPx, dstHeightPx, imageOptions.scale)
                    dstWidthPx = (multiplier * width).toInt()
                    dstHeightPx = (multiplier * height).toInt()
                    // A document without a viewBox gets one spanning its intrinsic size, so the
                    // 100% width and height set below scale its content rather than cropping it.
                    if (viewBox == null) {
                        val newViewBox = floatArrayOf(0f, 0f, width, height)
                        val left = newViewBox[0]
                        val top = newViewBox[1]
                        svg.setDocumentViewBox(left, top, newViewBox[2] - left, newViewBox[3] - top)
                    }
                }
                // Percentage sizes make the document fill whatever pixel size the picture is drawn
                // at, with the viewBox mapping its coordinates into that area.
                svg.setDocumentWidth("100%")
                svg.setDocumentHeight("100%")
                // Render options exist only when the request carries CSS; otherwise the holder's
                // options stay null and the picture is drawn without them.
                val css = ImageExtras.getExtra(imageOptions, SvgKeys.css) as String?
                if (css != null) {
                    val renderOptions = RenderOptions()
                    renderOptions.css(css)
                    holder.renderOptions = renderOptions
                }
                val renderOptions = holder.renderOptions as RenderOptions?
                val image =
                    Images.asImage(
                        Images.toDrawable(SvgPicture(svg, renderOptions, dstWidthPx, dstHeightPx), 0, 3),
                        true,
                    )
                // This branch always reports true for the flag, whatever the computed size.
                DecodeResult(image, true)
            }
            25 -> {
                Logger.tagOf(b as BoxScopeInstance)
                Unit
            }
            26 -> {
                Logger.tagOf(AppTag)
                val missionCenterActivity = b as MissionCenterActivity
                val viewModel = missionCenterActivity.viewModel
                // Tells the activity's view model that ads have been initialized.
                viewModel.dispatch(AdsInitialized)
                Unit
            }
            27 -> {
                (b as DrawerViewModel).dispatch(DrawerEvent())
                Unit
            }
            // The message includes the writer's current nesting depth and ends with a closing
            // parenthesis; invoke returns whatever this call produces.
            28 -> com.google.android.gms.internal.ads.b_2.k(
                StringBuilder("Closing a dom writer but not all elements were closed (depth:"),
                (b as DomTreeWriter).depth,
                ')',
            )
            else -> {
                (b as BannerViewModel).dispatch(BannerDismiss)
                Unit
            }
        }
}
