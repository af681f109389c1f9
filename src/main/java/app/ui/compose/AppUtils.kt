/*
 * Gathers unrelated Android helpers: two Compose dialogs, drawable-to-bitmap conversion with Coil
 * size rules, an app-op permission check, tagged logging, theme interpolator parsing, an AVC
 * decoder capability probe, reflective WebView glue lookup and an upload record mapper. Most
 * functions stand alone. A few call each other: logDebug and logError build their tags through
 * logTag. resolveThemeInterpolator relies on isEasingType and parseControlPoint. drawableToBitmap
 * packs its target width and height into one Long through computeDstSize and unpacks them with
 * shifts and masks. The two top-level nullable vars are the only shared mutable state.
 */
package app.ui.compose

import android.animation.TimeInterpolator
import android.app.AppOpsManager
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.webkit.WebView

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import app.database.UploadRecordEntity
import com.cloud.sophon.android.android.R
import app.tile.KeyedSource
import app.tile.KeyedSourceWrapper
import app.schedule.FormatStructure
import app.schedule.ScheduleManager
import app.schedule.WrappedFormat
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import app.entity.UploadRecordEntityItem
import app.sheet.SetCompressPasswordSheetContent
import app.theme.LocalAppColors
import unnamed.ChannelCustomDialogContent
import app.splash.olduser.UserType

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.graphics.PathParser
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import android.media.MediaCodecInfo
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import com.google.common.util.concurrent.ListenableFuture
import unnamed.setMapEntry
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import kotlin.math.roundToInt

/**
 * Global, nullable and mutable; no function in this file reads or writes it, so each reader must
 * handle null.
 */
var appContext: Context? = null

var uiModeManager: UiModeManager? = null

@Composable
fun ChannelCustomDialog(
    show: Boolean,
    message: String,
    subMessage: String?,
    value: Long,
    confirmText: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The dialog and its analytics effect exist only while show is true, so hiding it removes both
    // from composition.
    if (show) {
        val deleteChannelFiles = stringResource(R.string.delete_channel_files)
        // Keyed on Unit, so this runs once each time the dialog enters composition, not on every
        // recomposition. The event fires only when the message equals the localized delete-channel
        // string.
        LaunchedEffect(Unit) {
            if (message == deleteChannelFiles) {
                setMapEntry("content", "", AnalyticsTracker, "group_file_delete_click")
            }
        }
        // Dismissing by back press or an outside tap goes to onCancel, the same path as the cancel
        // action.
        Dialog(onDismissRequest = { onCancel() }) {
            // ChannelCustomDialogContent returns a composable that is invoked right away. A null
            // confirmText or subMessage is passed as an empty string.
            ChannelCustomDialogContent(colors, message, onCancel, onConfirm, confirmText ?: "", subMessage ?: "", value)()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetCompressPasswordDialog(
    show: Boolean,
    showError: Boolean,
    rememberPassword: Boolean,
    onRememberPasswordChange: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
    onDismiss: (() -> Unit)?,
) {
    val colors = LocalAppColors.current
    // Held across recompositions and cleared each time show turns true, so an earlier entry never
    // reappears.
    val passwordState = remember { mutableStateOf(TextFieldValue("")) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The show flag drives the sheet's animation. The sheet's own visibility, not show, decides
    // whether it is composed.
    LaunchedEffect(show) {
        if (show) {
            passwordState.value = TextFieldValue("")
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // Focus and the keyboard are requested only once the sheet is actually visible, because the
    // text field's FocusRequester must be attached first.
    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
    if (sheetState.isVisible) {
        val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
        ModalBottomSheet(
            onDismissRequest = {
                keyboardController?.hide()
                scope.launch {
                    // onDismiss runs from invokeOnCompletion, after the hide animation ends or is
                    // cancelled, so the caller learns of the dismissal only once the sheet is
                    // gone.
                    sheetState.hide()
                }.invokeOnCompletion { onDismiss?.invoke() }
            },
            sheetState = sheetState,
            shape = shape,
            containerColor = colors.sheetBackground,
            dragHandle = {},
        ) {
            SetCompressPasswordSheetContent(
                passwordState,
                showError,
                focusRequester,
                rememberPassword,
                onRememberPasswordChange,
                scope,
                keyboardController,
                sheetState,
                { onDismiss?.invoke() },
                { onConfirm(it.text) },
                colors
            )
        }
    }
}

// Packs the raw bits of both floats into one long, the first one in the high 32 bits.
fun packFloats(x: Float, y: Float): Long =
    0xffffffffL and java.lang.Float.floatToIntBits(y).toLong() or (java.lang.Float.floatToIntBits(x).toLong() shl 32)

/**
 * Returns the first reason that applies, checked in the order below, or null when the view is
 * attached, VISIBLE and not fully transparent. For example, a detached GONE view reports
 * notAttached.
 */
fun getViewNotShownReason(view: View): String? {
    return when {
        !view.isAttachedToWindow -> "notAttached"
        view.visibility == View.GONE -> "viewGone"
        view.visibility == View.INVISIBLE -> "viewInvisible"
        (!(view.visibility == View.VISIBLE)) -> "viewNotVisible"
        view.alpha == 0.0f -> "viewAlphaZero"
        else -> null
    }
}

/**
 * The returned string is only a debug label for the adapter. Cancellation reaches the completer as
 * an exception, because invokeOnCompletion then receives the cancellation cause.
 */
fun Deferred<*>.toListenableFuture(): ListenableFuture<Any?> =
    CallbackToFutureAdapter.getFuture { completer ->
        // The future completes with the deferred's value or its failure.
        invokeOnCompletion { e -> if (e == null) completer.set(getCompleted()) else completer.setException(e) }
        "Deferred.asListenableFuture"
    }

/**
 * Returns -1 when checkPermission reports -1 for this process, -2 when the mapped app op mode is
 * non-zero, and 0 otherwise. A permission with no app op stops at the permission check.
 */
fun checkAppOpPermission(context: Context, permission: String): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName
    var result = -1
    if (context.checkPermission(permission, pid, uid) != -1) {
        val permissionToOp = AppOpsManager.permissionToOp(permission)
        if (permissionToOp != null) {
            // Falls back to the first package registered for this uid. If there is none, -1 is
            // returned.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.isEmpty()) {
                    return result
                }
                packageName = packagesForUid[0]
            }
            val currentUid = Process.myUid()
            val currentPackageName = context.packageName
            val mode: Int
            // uid and packageName come from this process and context, so the non-proxy branch is
            // taken unless the fallback package differs from context.packageName.
            if (currentUid == uid && currentPackageName == packageName) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    // If the AppOpsManager is missing, the mode becomes 1, which is non-zero and
                    // ends as -2. A zero result for the calling uid is checked again against this
                    // uid and the op package name.
                    var opMode = appOpsManager?.checkOpNoThrow(permissionToOp, callingUid, packageName) ?: 1
                    if (opMode == 0) {
                        val opPackageName = context.opPackageName
                        opMode = appOpsManager?.checkOpNoThrow(permissionToOp, uid, opPackageName) ?: 1
                    }
                    mode = opMode
                } else {
                    mode = context.getSystemService(AppOpsManager::class.java)!!
                        .noteProxyOpNoThrow(permissionToOp, packageName)
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!
                    .noteProxyOpNoThrow(permissionToOp, packageName)
            }
            // Only mode 0 counts as granted. Any other mode returns -2 without setting result.
            if (mode != 0) {
                return -2
            }
        }
        result = 0
    }
    return result
}

fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: Size,
    scale: Scale,
    skipScaleCheck: Boolean
): Bitmap {
    // Fast path: a BitmapDrawable's own bitmap is returned unchanged when its config equals the
    // effective config, meaning the requested one, or ARGB_8888 when none is given or it is
    // HARDWARE. The scale check must also be skipped or give exactly 1.0.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        if (bitmap.config == (if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888)) {
            if (skipScaleCheck) {
                return bitmap
            }
            // compute the destination size to determine if the source bitmap can be returned as-is.
            val dstSize: Long = computeDstSize(bitmap.width, bitmap.height, size)
            if (DecodeUtils.computeSizeMultiplier(
                    bitmap.width,
                    bitmap.height,
                    (dstSize shr 32).toInt(),
                    (dstSize and 0xffffffffL).toInt(),
                    scale
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }
    // mutate() is used so that the bounds changes below are less likely to affect other users of
    // the same drawable state.
    val mutate: Drawable = drawable.mutate()
    var width = (mutate as? BitmapDrawable)?.bitmap?.width ?: mutate.intrinsicWidth
    // A drawable with no intrinsic size, which reports -1 or 0, is drawn at 512 on that side.
    if (width <= 0) {
        width = 512
    }
    var height = 512
    val drawableHeight = (mutate as? BitmapDrawable)?.bitmap?.height ?: mutate.intrinsicHeight
    if (drawableHeight > 0) {
        height = drawableHeight
    }

    // Compute the dstSize.
    val dstSize: Long = computeDstSize(width, height, size)

    // Compute the scale multiplier.
    val multiplier: Double = DecodeUtils.computeSizeMultiplier(
        width,
        height,
        (dstSize shr 32).toInt(),
        (dstSize and 0xffffffffL).toInt(),
        scale,
    )
    // Example: a 100x50 source with a Pixels 200x200 target under FIT gives a multiplier of
    // min(2.0, 4.0) = 2.0, so the output is 200x100.
    val outputWidth = (width * multiplier).roundToInt()
    val outputHeight = (multiplier * height).roundToInt()

    // Create a new target bitmap with the appropriate config.
    val output: Bitmap = Bitmap.createBitmap(
        outputWidth,
        outputHeight,
        if (config == null || config.isHardware) Bitmap.Config.ARGB_8888 else config,
    )

    // Draw the drawable onto the target bitmap.
    val bounds = mutate.bounds
    // The original bounds are saved so they can be put back after drawing. Callers that share the
    // drawable then keep its layout.
    val rawLeft = bounds.left
    val rawTop = bounds.top
    val rawRight = bounds.right
    val rawBottom = bounds.bottom
    // Stretching the drawable to the full output makes it fill the new bitmap.
    mutate.setBounds(0, 0, outputWidth, outputHeight)
    mutate.draw(Canvas(output))
    mutate.setBounds(rawLeft, rawTop, rawRight, rawBottom)

    return output
}

/**
 * The API level check keeps HARDWARE from being referenced on versions before 26, where that
 * config does not exist.
 */
private val Bitmap.Config.isHardware: Boolean
    get() = Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE

/** The destination size as width shl 32 or height: each Pixels side of [size], else the source side. */
private fun computeDstSize(srcWidth: Int, srcHeight: Int, size: Size): Long {
    val width = (size.width as? Dimension.Pixels)?.px ?: srcWidth
    val height = (size.height as? Dimension.Pixels)?.px ?: srcHeight
    // Masking the height keeps a negative Int from sign-extending over the width bits. For
    // example, 1080x1920 packs to 1080 shl 32 or 1920, and the callers read it back with shr 32
    // and and 0xffffffffL.
    return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}

/**
 * Formats the message with String.format and a single argument, and only when the tag is loggable
 * at level 3, so formatting is skipped when debug logging is off.
 */
fun logDebug(str: String, str2: String, obj: Any?) {
    val logTag = logTag(str)
    if (Log.isLoggable(logTag, 3)) {
        Log.d(logTag, String.format(str2, obj))
    }
}

/**
 * Only a WrappedFormat attaches its inner format to the manager. Any other FormatStructure is
 * ignored.
 */
fun handleFormat(scheduleManager: ScheduleManager, format: FormatStructure) {
    if (format is WrappedFormat) {
        scheduleManager.attach(format.inner)
    }
}

/**
 * Logs at level 6 with the exception attached, under the same prefixed tag as logDebug.
 */
fun logError(exc: Exception, str: String, str2: String) {
    val logTag = logTag(str)
    if (Log.isLoggable(logTag, 6)) {
        Log.e(logTag, str2, exc)
    }
}

// Returns 0 when no AVC decoder reports performance points, 1 when none covers the required point, 2 when one does.
fun queryAvcPerformanceLevel(secure: Boolean): Int {
    try {
        val format = Format.Builder().setSampleMimeType(MimeTypes.normalizeMimeType("video/avc")).build()
        if (format.sampleMimeType != null) {
            val decoderInfos = MediaCodecUtil.getDecoderInfosSoftMatch(MediaCodecSelector.DEFAULT, format, secure, false)
            // The first decoder that has capabilities and a non-empty performance point list
            // decides the result. Later decoders are not consulted.
            for (index in 0 until decoderInfos.size) {
                if (decoderInfos[index].capabilities != null) {
                    val videoCapabilities = decoderInfos[index].capabilities!!.videoCapabilities
                    if (videoCapabilities != null) {
                        val supportedPerformancePoints = videoCapabilities.supportedPerformancePoints
                        if (supportedPerformancePoints != null && supportedPerformancePoints.isNotEmpty()) {
                            // 720p at 60 fps is the point the decoder must cover.
                            val requiredPerformancePoint = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
                            return if (supportedPerformancePoints.any { performancePoint ->
                                    performancePoint.covers(requiredPerformancePoint)
                                }) 2 else 1
                        }
                    }
                }
            }
        }
    } catch (e: MediaCodecUtil.DecoderQueryException) {
    }
    // Reached when no decoder reports any points, when the MIME type is null, or when the decoder
    // query throws DecoderQueryException.
    return 0
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Finds the WebView support library glue class through the loader that holds the WebView
 * implementation, and reflectively calls its static factory method.
 */
fun createWebViewProviderFactory(): InvocationHandler? {
    val classLoader: ClassLoader? =
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the platform exposes the WebView class loader directly.
            WebView.getWebViewClassLoader()
        } else {
            // Use the ClassLoader of the object returned by WebView.getFactory().
            val webviewFactory: Any? = try {
                // Before API 28 the loader is taken from the object that the hidden static
                // getFactory returns. Reflection failures there are rethrown as RuntimeException.
                val getFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
                getFactoryMethod.isAccessible = true
                getFactoryMethod.invoke(null)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
            webviewFactory!!.javaClass.classLoader
        }
    // The class is loaded without being initialized. A missing class or method propagates as the
    // checked exceptions declared above.
    return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
        .getDeclaredMethod("createWebViewProviderFactory")
        .invoke(null) as InvocationHandler?
}

fun toUploadRecordItem(entity: UploadRecordEntity): UploadRecordEntityItem {
    // Copies the stored row into the in-memory item, column by column.
    return UploadRecordEntityItem().apply {
        rowId = entity._id
        stringId = entity.string_id
        userId = entity.user_id
        status = entity.status
        createdTime = entity.created_time
        updatedTime = entity.updated_time
        taskScene = entity.task_scene
        filePath = entity.file_path
        fileCoverPath = entity.file_cover_path
        uploadStatus = entity.upload_status
        fileId = entity.file_id
        fileUrl = entity.file_url
        fileCoverUrl = entity.file_cover_url
        fileMd5 = entity.file_md5
        fileSize = entity.file_size
        fileName = entity.file_name
        successChunkIndex = entity.success_chunk_index
        successBytesSentTotal = entity.success_bytes_sent_total
        // Nullable numeric columns such as error_type, object_size and the policy and upload
        // setting values become 0L. Every other column is copied as is, nulls included.
        errorType = entity.error_type ?: 0L
        errorMessage = entity.error_message
        directoryParent = entity.directory_parent
        directoryPolicyId = entity.directory_policy_id
        objectCreateDate = entity.object_create_date
        objectDate = entity.object_date
        objectId = entity.object_id
        objectName = entity.object_name
        objectPath = entity.object_path
        objectSize = entity.object_size ?: 0L
        objectSourceEnabled = entity.object_source_enabled ?: 0L
        objectThumb = entity.object_thumb ?: 0L
        objectType = entity.object_type
        policyFileType = entity.policy_file_type
        policyMaxSize = entity.policy_max_size ?: 0L
        policyName = entity.policy_name
        policyType = entity.policy_type
        uploadSettingChunkSize = entity.upload_setting_chunk_size ?: 0L
        uploadSettingExpires = entity.upload_setting_expires ?: 0L
        uploadSettingSessionId = entity.upload_setting_session_id
    }
}

/**
 * Bounds are inclusive, so 0 and 1 are accepted. For example, "1.2" throws
 * IllegalArgumentException, and a non-numeric part throws NumberFormatException from toFloat.
 */
fun parseControlPoint(parts: Array<String>, index: Int): Float {
    val value = parts[index].toFloat()
    if (value < 0.0f || value > 1.0f) {
        throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
    }
    return value
}

/**
 * Below API 26 the tag is cut to 23 characters. The "TRuntime." prefix uses 9 of them, so a
 * 16-character name, for example, is cut from 25 to 23.
 */
fun logTag(str: String): String = if (Build.VERSION.SDK_INT < 26) {
    "TRuntime.$str".let { if (it.length > 23) it.substring(0, 23) else it }
} else {
    "TRuntime.$str"
}

// Maps a single window insets type bit to its index.
fun insetsTypeIndex(type: Int): Int {
    // Each power of two 2^n from 1 to 256 maps to n. Zero, combined bits such as 3, and anything
    // above 256 throw.
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }
}

/**
 * Example: "cubic-bezier(0.4,0,0.2,1)" matches the name "cubic-bezier" but not "path".
 */
fun isEasingType(value: String, name: String): Boolean {
    return value.startsWith(name + "(") && value.endsWith(")")
}

/**
 * True only for UserType.NEW.
 */
fun UserType.isNew(): Boolean = this == UserType.NEW

/**
 * From API 26 the flags overload is used with no flags. Older versions use the permission and
 * handler overload with nulls. Either way the result is the sticky intent, if any.
 */
fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
    return if (Build.VERSION.SDK_INT >= 26) {
        context.registerReceiver(receiver, filter, 0)
    } else {
        context.registerReceiver(receiver, filter, null, null)
    }
}

fun resolveIntAttr(context: Context, attr: Int, defaultValue: Int): Int {
    val typedValue = TypedValue().takeIf { context.theme.resolveAttribute(attr, it, true) }
    // The attribute's data is used only when it resolves with type 16. An unresolved attribute or
    // any other type gives defaultValue.
    return if (typedValue != null && typedValue.type == 16) typedValue.data else defaultValue
}

fun resolveThemeInterpolator(context: Context, attr: Int, defaultInterpolator: Interpolator): TimeInterpolator {
    val typedValue = TypedValue()
    // An attribute missing from the theme falls back to the given interpolator instead of failing.
    if (!context.theme.resolveAttribute(attr, typedValue, true)) {
        return defaultInterpolator
    }
    // References are resolved, so an interpolator resource also arrives as a string value. Any
    // non-string type throws.
    if (typedValue.type != 3) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val value = typedValue.string.toString()
    // A string that is neither easing form is treated as a resource and loaded through its
    // resourceId.
    if (!isEasingType(value, "cubic-bezier") && !isEasingType(value, "path")) {
        return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
    }
    return if (isEasingType(value, "cubic-bezier")) {
        // 13 is the length of "cubic-bezier(", so only the text inside the parentheses is split.
        // For example, "cubic-bezier(0.2, 0, 0, 1)" gives four parts, and toFloat tolerates the
        // spaces. Trailing empty parts from a final comma are dropped before counting.
        val parts = value.substring(13, value.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (parts.size != 4) {
            throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + parts.size)
        }
        val x1 = parseControlPoint(parts, 0)
        val y1 = parseControlPoint(parts, 1)
        val x2 = parseControlPoint(parts, 2)
        val y2 = parseControlPoint(parts, 3)
        PathInterpolator(x1, y1, x2, y2)
    } else {
        if (!isEasingType(value, "path")) {
            throw IllegalArgumentException("Invalid motion easing type: $value")
        }
        // 5 is the length of "path(", so only the SVG path data inside the parentheses is parsed.
        val path = PathParser.createPathFromPathData(value.substring(5, value.length - 1))
        PathInterpolator(path)
    }
}

/**
 * A zero delay still queues the runnable, so it runs on a later loop pass even when called from
 * the main thread.
 */
fun postOnMainThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

/**
 * Each call builds a new wrapper around this source.
 */
fun KeyedSource.createWrapper(): KeyedSourceWrapper = KeyedSourceWrapper(this)
