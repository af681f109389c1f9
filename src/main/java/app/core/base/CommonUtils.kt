/*
 * Collects unrelated static helpers in the companion of an abstract base class whose open methods
 * do nothing or report failure. The shared state is the set of public module references and flags,
 * plus an extender that isVersionAtLeast creates lazily under a class lock. The helpers mostly
 * work alone, but some come in pairs. The size functions build their results with packFloatPair,
 * and skipBlockData reads counts through readVariableInt. emitSegments delegates each whole event
 * to emitSegment, and parseHeaders reads back the line format that writeHeaders produces.
 */
package app.core.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.SettingsCache
import app.download.SettingsStorage
import app.nav.base.CommonUtils as NavCommonUtils
import app.audio.PlaylistBottomSheet
import billing.BillingProduct
import billingcallback.BillingCallback
import bytestream.ByteSink
import bytestream.ByteSource
import channel.detail.view.SelectFilesDetailSheet
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.internal.mlkit_vision_text_common.zzf
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import cue.CueBuilder
import app.sheet.CopyLinkSheetContent
import download.DownloadModule
import download.DownloadQueue
import futures.FutureState
import futures.Listener
import futures.Waiter
import geometry.PackedIntSize
import geometry.PackedOffset
import geometry.PackedScale
import integration.IntegrationModule
import java.io.IOException
import java.io.StringReader
import java.util.logging.Level
import java.util.logging.Logger
import jsonstream.JsonMalformedException
import jsonstream.JsonStreamReader
import jsonsupport.JsonStreamParser
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializerOrNull
import mathutil.CheckedMath
import mediautil.BitReader
import mediautil.Checks
import mediautil.ResultConsumer
import modules.AccountModule
import modules.AppModule
import modules.ChannelModule
import modules.DataModule
import modules.DirectoryModule
import modules.MediaModule
import modules.NetworkModule
import modules.SettingsModule
import modules.StorageModule
import modules.SyncModule
import modules.TransferModule
import androidx.navigation.NavOptions
import app.navigation.NavOptionsBuilder
import netcache.CachedResponse
import netcache.ResponseHeaders
import app.channel.preview.PreviewAudioChannelContent
import app.channel.preview.SetPlayTrackIndex
import app.channel.preview.PreviewAudioViewModel
import remote.RemoteModule
import sqlitewrap.DatabaseRefHolder
import sqlitewrap.WrappedDatabase
import subtitle.OutputOptions
import subtitle.SubtitleTrack
import subtitle.TimedCues
import support.Utils
import theme.LocalColorsHolder

/**
 * The base behaviour does nothing useful: the compare-and-set methods return false, the take
 * methods return null, the billing and link methods do nothing, and currentVersion reports 0.0.
 */
abstract class CommonUtils() {

    /**
     * The variant argument is dropped; this constructor only delegates to the no-argument one.
     */
    constructor(variant: Int) : this()

    open fun a() {}

    open fun b() {}

    open fun putNext(waiter: Waiter?, next: Waiter?) {}

    open fun putThread(waiter: Waiter?, thread: Thread?) {}

    /**
     * Returns false and leaves future untouched; casValue and casWaiters behave the same way, so
     * no swap ever succeeds through the base behaviour.
     */
    open fun casListeners(future: FutureState?, expect: Listener?, update: Listener?): Boolean = false

    open fun casValue(future: FutureState?, expect: Any?, update: Any?): Boolean = false

    open fun casWaiters(future: FutureState?, expect: Waiter?, update: Waiter?): Boolean = false

    /**
     * Returns null here, as takeWaiters does, so callers see an empty chain rather than detached
     * entries.
     */
    open fun takeListeners(future: FutureState?): Listener? = null

    open fun takeWaiters(future: FutureState?): Waiter? = null

    open fun startBillingWithKey(
        context: Context?,
        key: String?,
        product: BillingProduct?,
        details: ProductDetails?,
        callback: BillingCallback?
    ) {}

    open fun startBilling(context: Context?, product: BillingProduct?, details: ProductDetails?, callback: BillingCallback?) {}

    /**
     * isVersionAtLeast compares against this; with the default 0.0, only a required version of 0.0
     * or lower counts as satisfied.
     */
    open fun currentVersion(): ExtenderVersion = ExtenderVersion(0, 0)

    companion object {

        // Volatile so that the unlocked null check in isVersionAtLeast sees a fully constructed
        // instance. isVersionAtLeast creates it under the class lock only while it is still null.
        @Volatile
        @JvmField
        var extender: CommonUtils? = null

        @JvmField
        var level = 2

        // Exposed read-only through isInitialized, although the field itself stays publicly
        // writable.
        @JvmField
        var initialized = false

        // This and the module references below start as null and are public mutable fields, so
        // every reader must handle null until something assigns them.
        @JvmField
        var settingsModule: SettingsModule? = null

        @JvmField
        var directoryModule: DirectoryModule? = null

        @JvmField
        var mediaModule: MediaModule? = null

        @JvmField
        var transferModule: TransferModule? = null

        @JvmField
        var syncModule: SyncModule? = null

        @JvmField
        var channelModule: ChannelModule? = null

        @JvmField
        var accountModule: AccountModule? = null

        @JvmField
        var dataModule: DataModule? = null

        @JvmField
        var integrationModule: IntegrationModule? = null

        @JvmField
        var networkModule: NetworkModule? = null

        @JvmField
        var storageModule: StorageModule? = null

        @JvmField
        var appModule: AppModule? = null

        @JvmField
        var remoteModule: RemoteModule? = null

        @JvmField
        var downloadModule: DownloadModule? = null

        @JvmField
        var downloadQueue: DownloadQueue? = null

        @JvmField
        var ready = false

        /** Set while a share code from the clipboard has just been handled, so that it is not checked again. */
        @JvmField
        var enabled = false

        val isInitialized: Boolean get() = initialized

        /** The key-value settings of the app (theme, language, list types). */
        val sharedPreferencesManager: SettingsCache get() = SettingsStorage.getSettingsCache()

        // Delegates to the navigation package's CommonUtils through the NavCommonUtils alias, as
        // loadObject does.
        fun hasPreference(context: Context, key: String): Boolean = NavCommonUtils.hasPreference(context, key)

        fun loadObject(context: Context, key: String): Any? = NavCommonUtils.loadObject(context, key)

        // Wall-clock time, which can jump if the device clock is changed, so it does not measure
        // elapsed intervals reliably.
        fun getTimeMillis(): Long = System.currentTimeMillis()

        // isBottomSheet drives visibility through a LaunchedEffect keyed on it. The sheet is
        // composed only while its state is visible, so it leaves composition once the hide
        // animation finishes. skipPartiallyExpanded makes it open straight to full height.
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun showCopyLinkDialog(
            isBottomSheet: Boolean,
            text: String,
            onDismiss: () -> Unit = {},
            onClickCopy: () -> Unit = {}
        ) {
            val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val colors = LocalColorsHolder.current
            val coroutineScope = rememberCoroutineScope()
            // Re-runs on each change of isBottomSheet. Turning it false animates the sheet away
            // without calling onDismiss, which runs only after a user dismissal.
            LaunchedEffect(isBottomSheet) {
                if (isBottomSheet) bottomSheetState.show() else bottomSheetState.hide()
            }
            // On a user dismissal the sheet is hidden first, and onDismiss runs from
            // invokeOnCompletion, which fires whether the hide coroutine finishes or is cancelled.
            // The top corners are rounded by 10dp and the bottom corners are square.
            if (bottomSheetState.isVisible) ModalBottomSheet(
                onDismissRequest = {
                    coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion { onDismiss() }
                },
                sheetState = bottomSheetState,
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                containerColor = colors.sheetBackground,
            ) {
                CopyLinkSheetContent(colors, text, onClickCopy)
            }
        }

        // Reads two state flows: audioState decides whether the playlist sheet is shown, and state
        // supplies the tracks and the starting index. Choosing a track is sent back to the view
        // model as a SetPlayTrackIndex intent.
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        @JvmStatic
        fun PreviewAudioChannelScreen(viewModel: PreviewAudioViewModel) {
            val state = viewModel.audioState.collectAsState()
            val uiState = viewModel.state.collectAsState()
            // Nothing is composed while the list is empty.
            val audios = uiState.value.previewList
            if (audios.isEmpty()) return
            // The initial value mirrors the flag at first composition; later changes of the flag
            // reach the sheet only through the LaunchedEffect below.
            val modalBottomSheetState = androidx.compose.material.rememberModalBottomSheetState(
                initialValue = if (state.value.isShowBottomSheetDialog) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden
            )
            val scope = rememberCoroutineScope()
            LaunchedEffect(state.value.isShowBottomSheetDialog) {
                if (state.value.isShowBottomSheetDialog) modalBottomSheetState.show() else modalBottomSheetState.hide()
            }
            // The arguments are positional: starting index, track list, selection callback and
            // sheet state, then a content lambda that receives the same scope and states.
            PlaylistBottomSheet(
                uiState.value.initIndex,
                audios,
                { viewModel.handleIntent(SetPlayTrackIndex(it)) },
                modalBottomSheetState,
            ) { PreviewAudioChannelContent(viewModel, scope, modalBottomSheetState, uiState) }
        }

        // Shows and hides the sheet the same way showCopyLinkDialog does. Null file lists are
        // replaced by empty lists before they reach the sheet content. A dismissal resets
        // selectTab to -1 and then calls onDismissRequest, both after the hide completes.
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun showSelectFilesDialog(
            isBottomSheet: Boolean,
            modifier: Modifier,
            onDismissRequest: () -> Unit,
            recentFiles: List<DirectoryListViewItem>?,
            allFiles: List<DirectoryListViewItem>?,
            loadAllFiles: List<DirectoryListViewItem>?,
            OnDirectoryStackClick: (Int) -> Unit,
            OnItemSelectedFilesChange: (DirectoryListViewItem, Boolean) -> Unit,
            OnItemFolderClick: (DirectoryListViewItem) -> Unit,
            OnItemFolderSelectClick: () -> Unit
        ) {
            // -1 is also the value restored on every dismissal, so each reopening starts from the
            // same tab state.
            val selectTab = remember { mutableIntStateOf(-1) }
            val colors = LocalColorsHolder.current
            val coroutineScope = rememberCoroutineScope()
            val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            LaunchedEffect(isBottomSheet) {
                if (isBottomSheet) bottomSheetState.show() else bottomSheetState.hide()
            }
            if (bottomSheetState.isVisible) {
                ModalBottomSheet(
                    onDismissRequest = {
                        coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            selectTab.intValue = -1
                            onDismissRequest()
                        }
                    },
                    sheetState = bottomSheetState,
                    shape = RoundedCornerShape(8.dp),
                    containerColor = colors.dialogBackground,
                    dragHandle = {}
                ) {
                    // The lists and callbacks are passed in a different order from this function's
                    // parameters, so changing either signature means matching them up by type.
                    // invoke(this) runs the returned content in the sheet's column scope.
                    SelectFilesDetailSheet(
                        modifier,
                        allFiles ?: emptyList(),
                        OnDirectoryStackClick,
                        loadAllFiles ?: emptyList(),
                        OnItemFolderSelectClick,
                        recentFiles ?: emptyList(),
                        OnItemSelectedFilesChange,
                        OnItemFolderClick
                    ).invoke(this)
                }
            }
        }

        // Takes zza and zzb as the first corner, zzc and zzd as side lengths, and zze as an angle
        // in degrees. Corners 1 and 2 follow the rotated sides, and corner 3 closes the
        // parallelogram as p2 − p1 + p0. Example: origin (0,0), sides 10 and 5, angle 90. Then sin
        // is 1 and cos is nearly 0, giving corners (0,0), (0,10), (−5,10) and (−5,0).
        @JvmStatic
        fun rotatedCorners(rotatedRect: zzf): List<Point?> {
            val points = arrayOfNulls<Point>(4)
            // cornerRadius holds the sine of the angle and angle holds its cosine; toInt later
            // truncates toward zero, so tiny floating errors can shift a corner by one pixel.
            val cornerRadius = sin(Math.toRadians(rotatedRect.zze.toDouble()))
            val angle = cos(Math.toRadians(rotatedRect.zze.toDouble()))

            // Calculate each corner of the rotated rectangle
            points[0] = Point(rotatedRect.zza, rotatedRect.zzb) // Top-left
            points[1] = Point(
                (rotatedRect.zza + rotatedRect.zzc * angle).toInt(),
                (rotatedRect.zzc * cornerRadius + rotatedRect.zzb).toInt()
            ) // Top-right
            points[2] = Point(
                (points[1]!!.x - rotatedRect.zzd * cornerRadius).toInt(),
                (rotatedRect.zzd * angle + points[1]!!.y).toInt()
            ) // Bottom-right
            points[3] = Point(points[2]!!.x - points[1]!!.x + points[0]!!.x, points[2]!!.y - points[1]!!.y + points[0]!!.y) // Bottom-left

            // The result is a fixed-size list backed by the array; all four entries are set,
            // although the element type allows null.
            return java.util.Arrays.asList(*points)
        }

        // Takes the minimum and maximum of x and y over all points. Example: (0,0), (10,5) and
        // (3,−2) give Rect(0, −2, 10, 5). An empty list gives an inverted Rect with left and top
        // at Int.MAX_VALUE and right and bottom at Int.MIN_VALUE.
        @JvmStatic
        fun boundingRect(points: List<Point>): Rect {
            var left = Integer.MAX_VALUE
            var right = Integer.MIN_VALUE
            var top = Integer.MAX_VALUE
            var bottom = Integer.MIN_VALUE

            for (point in points) {
                // Update the bounding box coordinates
                left = minOf(left, point.x)
                right = maxOf(right, point.x)
                top = minOf(top, point.y)
                bottom = maxOf(bottom, point.y)
            }

            return Rect(left, top, right, bottom)
        }

        // Forces lenient mode for the parse and restores the caller's setting in finally, so the
        // reader keeps its original setting even when parsing throws.
        @JvmStatic
        fun parseJsonTree(reader: JsonStreamReader): JsonElement {
            val oldLenient = reader.lenient
            reader.lenient = true
            return try {
                JsonStreamParser.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.lenient = oldLenient
            }
        }

        // Parses a whole string into one element and requires that no content follows it. Reader
        // and number problems are translated into the Gson exception types JsonSyntaxException and
        // JsonIOException.
        @JvmStatic
        fun parseJsonString(json: String): JsonElement {
            val reader = StringReader(json)
            return try {
                val jsonReader = JsonStreamReader(reader)
                val element: JsonElement = parseJsonTree(jsonReader)
                // A top-level JSON null skips the trailing-content check, so whatever follows a
                // null is not examined.
                if (!element.isJsonNull) {
                    // 10 marks the end of the document
                    if (jsonReader.peekToken() != 10) {
                        throw JsonSyntaxException("Did not consume the entire document.")
                    }
                }
                element
            } catch (e: JsonMalformedException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        // Multiplies each float half of the packed pair by the matching scale factor. Example:
        // size (10, 4) with scale (2, 0.5) packs to (20, 2).
        @JvmStatic
        fun scaleSize(sizeSp: Long, scale: Long): Long {
            return packFloatPair(
                PackedOffset.x(sizeSp) * PackedScale.scaleX(scale),
                PackedOffset.y(sizeSp) * PackedScale.scaleY(scale)
            )
        }

        // Maps a packed point into the frame rotated by a multiple of 90 degrees, using the packed
        // video width and height. Example: at 90 with video height 100, the point (10, 20) becomes
        // (80, 10).
        @JvmStatic
        fun rotateSize(rotation: Int, sizeSp: Long, videoSize: Long): Long {
            // Any rotation that is not a multiple of 90, such as 45, throws
            // IllegalArgumentException before any arithmetic.
            require(rotation % 90 == 0) { "rotation must be a multiple of 90, rotation: $rotation" }
            // Normalises into 0 to 359 for negative inputs too: −90 gives (−90 + 360) % 360 = 270,
            // and 450 gives 90. Rotation 0 returns the input unchanged.
            return when ((rotation % 360 + 360) % 360) {
                90 -> packFloatPair(PackedIntSize.height(videoSize) - PackedOffset.y(sizeSp), PackedOffset.x(sizeSp))
                180 -> packFloatPair(
                    PackedIntSize.width(videoSize) - PackedOffset.x(sizeSp),
                    PackedIntSize.height(videoSize) - PackedOffset.y(sizeSp)
                )
                270 -> packFloatPair(PackedOffset.y(sizeSp), PackedIntSize.width(videoSize) - PackedOffset.x(sizeSp))
                else -> sizeSp
            }
        }

        // Puts the bits of f1 in the high 32 bits and those of f2 in the low 32. The mask is
        // needed because a negative f2 has a negative int bit pattern. For example, −1f is
        // 0xBF800000, and toLong would sign-extend it and overwrite the high half. With the mask,
        // (1f, −1f) packs to 0x3F800000BF800000.
        @JvmStatic
        fun packFloatPair(f1: Float, f2: Float): Long {
            return (java.lang.Float.floatToIntBits(f1).toLong() shl 32) or (java.lang.Float.floatToIntBits(f2).toLong() and 0xffffffffL)
        }

        // Any value other than PackedOffset.UNSPECIFIED counts as specified, including a pair of
        // zeros.
        @JvmStatic
        fun isSpecified(packed: Long): Boolean {
            return packed != PackedOffset.UNSPECIFIED
        }

        // Formats each half with Utils.format at precision 2 and joins them with "x"; the
        // unspecified marker returns the literal "Unspecified".
        @JvmStatic
        fun toSizeString(packed: Long): String {
            if (isSpecified(packed)) {
                val formattedX = Utils.format(PackedOffset.x(packed), 2)
                val formattedY = Utils.format(PackedOffset.y(packed), 2)
                return "${formattedX}x${formattedY}"
            } else {
                return "Unspecified"
            }
        }

        // The value −Float.MAX_VALUE passes straight through, as does any unknown type. Type 0
        // scales by the height without padding, type 1 by the raw height, and type 2 is already
        // absolute. Example: type 0 with textSize 0.05 and a padded height of 400 gives 20.
        @JvmStatic
        fun resolveTextSize(textSizeType: Int, textSize: Float, rawViewHeight: Int, viewHeightMinusPadding: Int): Float {
            if (textSize == -Float.MAX_VALUE) {
                return -Float.MAX_VALUE
            }
            return when (textSizeType) {
                0 -> textSize * viewHeightMinusPadding
                1 -> textSize * rawViewHeight
                2 -> textSize
                else -> -Float.MAX_VALUE
            }
        }

        // Emits cues from the start time to the end, then optionally wraps around to the earlier
        // ones. Example: events at 0, 1000, 2000 and 3000, start 1500, and nextEventIndex returns
        // 2. Cues at 1500 are emitted for [1500, 2000), followed by segments 2 and 3. With
        // outputAllCues, segment 0 follows, then the cues at 1500 again for [1000, 1500).
        @JvmStatic
        fun emitSegments(subtitle: SubtitleTrack, outputOptions: OutputOptions, output: ResultConsumer) {
            val startIndex = outputOptions.startTimeUs
            var firstSegmentIndex: Int
            // For this sentinel start value, emission begins at event 0 and no partial cue is
            // emitted.
            if (startIndex == -9223372036854775807L) {
                firstSegmentIndex = 0
            } else {
                firstSegmentIndex = subtitle.nextEventIndex(startIndex)
                if (firstSegmentIndex == -1) {
                    firstSegmentIndex = subtitle.eventCount()
                }
                // If the previous event begins exactly at the start time, step back so that event
                // is emitted whole through emitSegment instead of being split.
                if (firstSegmentIndex > 0 && subtitle.eventTime(firstSegmentIndex - 1) == startIndex) {
                    firstSegmentIndex--
                }
            }
            var startsInMiddleOfSegment = false
            // A start that falls inside a segment first emits the cues active at the start,
            // lasting until the next event boundary.
            if (startIndex != -9223372036854775807L && firstSegmentIndex < subtitle.eventCount()) {
                val text = subtitle.cuesAt(startIndex)
                val endUs = subtitle.eventTime(firstSegmentIndex)
                if (text.isNotEmpty() && outputOptions.startTimeUs < endUs) {
                    output.accept(TimedCues(text, outputOptions.startTimeUs, endUs - outputOptions.startTimeUs))
                    startsInMiddleOfSegment = true
                }
            }

            for (i in firstSegmentIndex until subtitle.eventCount()) {
                emitSegment(subtitle, i, output)
            }

            if (outputOptions.outputAllCues) {
                if (startsInMiddleOfSegment) {
                    // Step back so the segment that was split at the start is handled separately,
                    // as its earlier half is emitted after the others.
                    firstSegmentIndex--
                }
                for (i in 0 until firstSegmentIndex) {
                    emitSegment(subtitle, i, output)
                }
                if (startsInMiddleOfSegment) {
                    val text = subtitle.cuesAt(startIndex)
                    val startUs = subtitle.eventTime(firstSegmentIndex)
                    output.accept(TimedCues(text, startUs, startIndex - startUs))
                }
            }
        }

        // Emits the cues active at one event, lasting until the next event. Empty cue text and a
        // zero or negative gap to the next event emit nothing.
        @JvmStatic
        fun emitSegment(subtitle: SubtitleTrack, segmentIndex: Int, output: ResultConsumer) {
            val startUs = subtitle.eventTime(segmentIndex)
            val text = subtitle.cuesAt(startUs)
            if (text.isEmpty()) {
                return
            }
            // The last event has no following time to end it, so non-empty cues there throw;
            // emitSegments loops up to the last index, so it reaches this check.
            if (segmentIndex == subtitle.eventCount() - 1) {
                throw IllegalStateException()
            }
            val sampleDuration = subtitle.eventTime(segmentIndex + 1) - subtitle.eventTime(segmentIndex)
            if (sampleDuration <= 0L) {
                return
            }
            output.accept(TimedCues(text, startUs, sampleDuration))
        }

        // The sum is computed in Long so it cannot wrap before the range check. Example: 2 years
        // and 3 months give 27. Int.MAX_VALUE years fails require with IllegalArgumentException.
        @JvmStatic
        fun totalMonths(years: Int, months: Int): Int {
            val totalMonths = years.toLong() * 12L + months.toLong()
            require(totalMonths in Int.MIN_VALUE..Int.MAX_VALUE) {
                "The total number of months in $years years and $months months overflows an Int"
            }
            return totalMonths.toInt()
        }

        // Gets or lazily creates the extender. It falls back to FallbackExtender when the
        // ExtenderImpl class cannot be loaded.
        @JvmStatic
        fun isVersionAtLeast(version: ExtenderVersion): Boolean {
            val currentExtender: CommonUtils
            if (extender != null) {
                currentExtender = extender!!
            } else {
                // The second null check under the class lock lets only the first caller that gets
                // the lock construct an instance; the others reuse it.
                synchronized(CommonUtils::class.java) {
                    if (extender == null) {
                        extender = try {
                            ExtenderImpl()
                        } catch (e: NoClassDefFoundError) {
                            Utils.log(
                                "ExtenderVersion",
                                "No versioning extender found. Falling back to default."
                            )
                            FallbackExtender()
                        }
                    }
                }
                currentExtender = extender!!
            }
            val current = currentExtender.currentVersion()
            val major = current.major.compareTo(version.major)
            val minor = current.minor.compareTo(version.minor)
            // Major version decides first and minor breaks ties. Example: current 1.2 against 1.3
            // gives false, and 2.0 against 1.5 gives true.
            return if (major == 0) minor >= 0 else major > 0
        }

        // Writes newline-terminated lines: the code, the two timestamps, the total count of header
        // values, then one key:value line per value. parseHeaders reads them back in the same
        // order.
        @JvmStatic
        fun writeHeaders(headers: CachedResponse, sink: ByteSink) {
            sink.writeDecimal(headers.code.toLong())
            sink.writeByte('\n'.code)

            sink.writeDecimal(headers.sentRequestAtMillis)
            sink.writeByte('\n'.code)

            sink.writeDecimal(headers.receivedResponseAtMillis)
            sink.writeByte('\n'.code)

            val headerMap = headers.responseHeaders.data
            // Counts values rather than keys, because a key with two values is written as two
            // lines and the reader loops once per line.
            val size = headerMap.values.sumBy { it.size }
            sink.writeDecimal(size.toLong())
            sink.writeByte('\n'.code)

            for ((key, values) in headerMap) {
                for (value in values) {
                    sink.writeText(key)
                    sink.writeText(":")
                    sink.writeText(value)
                    sink.writeByte('\n'.code)
                }
            }
        }

        // Reads the four numeric lines in the order writeHeaders writes them and passes them to
        // CachedResponse as its first three fields; the last two constructor arguments are null. A
        // non-numeric line throws NumberFormatException.
        @JvmStatic
        fun parseHeaders(source: ByteSource): CachedResponse {
            val majorVersion = source.readLineStrict(Long.MAX_VALUE).toInt()
            val thumbnailSize = source.readLineStrict(Long.MAX_VALUE).toLong()
            val headerSize = source.readLineStrict(Long.MAX_VALUE).toLong()

            val headersMap = mutableMapOf<String, MutableList<String>>()
            val size = source.readLineStrict(Long.MAX_VALUE).toInt()
            for (i in 0 until size) {
                val line = source.readLineStrict(Long.MAX_VALUE)
                val colonIndex = line.indexOf(':')
                if (colonIndex == -1) {
                    throw IllegalArgumentException("Unexpected header: $line")
                }
                // Only the key is trimmed; the value keeps everything after the first colon,
                // including any leading space, and a value may itself contain colons.
                val headerKey = line.substring(0, colonIndex).trim()
                val headerValue = line.substring(colonIndex + 1)
                // Keys are lowercased, so headers differing only in case are merged into one list
                // in reading order.
                headersMap.getOrPut(headerKey.lowercase()) { mutableListOf() }.add(headerValue)
            }

            return CachedResponse(majorVersion, thumbnailSize, headerSize, ResponseHeaders(headersMap.toMap()), null, null)
        }

        // Skips one variable-length block whose 2-bit type decides the layout. Type 0 consumes 8
        // bits in all. Types 1 and 2 read a count and then skip entries. Type 3 stops after
        // reading the count.
        @JvmStatic
        fun skipBlockData(reader: BitReader) {
            val type = reader.readBits(2)
            if (type == 0) {
                reader.skipBits(6)
                return
            }
            // readVariableInt returns −1 when bits run out, which makes count 0, so nothing is
            // skipped.
            val count = readVariableInt(reader, 5, 8, 16) + 1
            if (type == 1) {
                reader.skipBits(count * 7)
            } else if (type == 2) {
                val large = reader.readBit()
                val verticalMultiplier = if (large) 1 else 5
                val maxMvds = if (large) 7 else 5
                val mvdBits = if (large) 8 else 6

                var i = 0
                // Each entry either skips a fixed 7 bits after a set flag or reads its fields. The
                // fields are read with 8-bit values and multiplier 1 when the size bit is set, or
                // 6-bit values times 5 otherwise.
                while (i < count) {
                    val mvdl0: Int
                    if (reader.readBit()) {
                        reader.skipBits(7)
                        mvdl0 = 0
                    } else {
                        // Short-circuit matters: the maxMvds bits are read only when the 2-bit
                        // value is 3, so reordering the condition would change how many bits are
                        // consumed.
                        if (reader.readBits(2) == 3 && reader.readBits(maxMvds) * verticalMultiplier != 0) {
                            reader.skipBit()
                        }
                        mvdl0 = reader.readBits(mvdBits) * verticalMultiplier
                        if (mvdl0 != 0 && mvdl0 != 180) {
                            reader.skipBit()
                        }
                        reader.skipBit()
                    }
                    // A set bit here makes the next entry be skipped as well
                    if (mvdl0 != 0 && mvdl0 != 180 && reader.readBit()) {
                        i++
                    }
                    i++
                }
            }
        }

        // Always skips 11 bits and reads two flag bits, then skips 5 more for the first flag and 6
        // for the second. With both set, 24 bits are consumed.
        @JvmStatic
        fun skipHeaderFlags(reader: BitReader) {
            reader.skipBits(3)
            reader.skipBits(8)

            val firstFlag = reader.readBit()
            val secondFlag = reader.readBit()
            if (firstFlag) {
                reader.skipBits(5)
            }
            if (secondFlag) {
                reader.skipBits(6)
            }
        }

        // Reads up to three fields, each added only when the previous one was all ones. Example
        // with 5, 8 and 16 bits: 31 followed by 10 gives 41, while 31 followed by 255 reads a
        // further 16-bit value on top of 286.
        @JvmStatic
        fun readVariableInt(reader: BitReader, firstBitCount: Int, secondBitCount: Int, thirdBitCount: Int): Int {
            Checks.checkArgument(max(max(firstBitCount, secondBitCount), thirdBitCount) <= 31)

            // With 5 and 8 bits the maxima are 31 and 255; the checked sums throw if the largest
            // total would overflow an Int.
            val firstBitMax = (1 shl firstBitCount) - 1
            val secondBitMax = (1 shl secondBitCount) - 1
            // Fails when the largest encodable value overflows an Int
            CheckedMath.checkedAdd(CheckedMath.checkedAdd(firstBitMax, secondBitMax), 1 shl thirdBitCount)

            // Returns −1 whenever fewer bits remain than the next field needs, leaving the bits it
            // has already read consumed.
            if (reader.bitsLeft() < firstBitCount) return -1
            var value = reader.readBits(firstBitCount)
            if (value == firstBitMax) {
                if (reader.bitsLeft() < secondBitCount) return -1
                val secondValue = reader.readBits(secondBitCount)
                value += secondValue
                if (secondValue == secondBitMax) {
                    if (reader.bitsLeft() < thirdBitCount) return -1
                    value += reader.readBits(thirdBitCount)
                }
            }
            return value
        }

        // Resets the size to the same unset values that resolveTextSize passes through. It then
        // removes only absolute and relative size spans, keeping all other styling. Text that is
        // not Spanned is left as it is.
        @JvmStatic
        fun stripSizeSpans(builder: CueBuilder) {
            builder.textSize = -Float.MAX_VALUE
            builder.textSizeType = Int.MIN_VALUE
            if (builder.text is Spanned) {
                // Read-only spanned text is copied into a SpannableString so spans can be removed,
                // and the bitmap is cleared in that case.
                if (builder.text !is Spannable) {
                    builder.text = SpannableString.valueOf(builder.text)
                    builder.bitmap = null
                }
                val cuePlainText: Spannable = builder.text as Spannable
                val spans = cuePlainText.getSpans(0, cuePlainText.length, Any::class.java)
                for (span in spans) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        cuePlainText.removeSpan(span)
                    }
                }
            }
        }

        // Prefers the serial name of a serializer found for the class and falls back to
        // qualifiedName, which is null for local and anonymous classes.
        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun <T : Any> KClass<T>.serialNameOrQualifiedName(): String? {
            return serializerOrNull()?.descriptor?.serialName ?: qualifiedName
        }

        // Keeps one wrapper per holder and reuses it while it wraps the same database; a different
        // database replaces the stored wrapper with a new one.
        @JvmStatic
        fun wrappedDatabase(refHolder: DatabaseRefHolder, sqLiteDatabase: SQLiteDatabase): WrappedDatabase {
            val wrapped = refHolder.database
            if (wrapped != null && wrapped.delegate == sqLiteDatabase) {
                return wrapped
            }
            val created = WrappedDatabase(sqLiteDatabase)
            refHolder.database = created
            return created
        }

        // The SDK check comes first, so Bitmap.Config.HARDWARE, which exists only from API 26, is
        // never touched on older devices.
        @JvmStatic
        fun isHardware(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        // Substitutes each %s in order; arguments left over are appended in brackets
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Each argument is replaced in the array by its string form before formatting. Null
            // becomes "null". A toString that throws is logged and becomes "<class@hash threw
            // exception-class>".
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (i in values.indices) {
                val arg = values[i]
                values[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Reserves about 16 characters per argument on top of the template to limit resizing.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Unused arguments are appended in brackets. Example: "a %s" with 1, 2 and 3 gives "a
            // 1 [2, 3]". Extra placeholders stay literal: "%s of %s" with 1 gives "1 of %s".
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Keeps only the first and last character of the part before '@'
        @JvmStatic
        fun maskEmail(email: String?): String {
            // Null or empty input gives an empty string, and text without '@' is returned
            // unchanged. The domain part keeps its '@'.
            if (email != null && email.length != 0) {
                val atIndex = email.indexOf('@')
                if (atIndex == -1) {
                    return email
                }
                val localPart = email.substring(0, atIndex)
                val domainPart = email.substring(atIndex)
                var masked = "****"
                // A local part of "abcdef" becomes "a****f". Local parts shorter than 4 characters
                // become just "****", hiding their length too.
                if (localPart.length >= 4) {
                    masked = "${localPart.first()}****${localPart.last()}"
                }
                return masked + domainPart
            }
            return ""
        }

        // Runs the block on a fresh NavOptionsBuilder and copies its launchSingleTop, restoreState
        // and popUpTo settings into a NavOptions.Builder.
        @JvmStatic
        fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
            val dsl = NavOptionsBuilder()
            dsl.optionsBuilder()
            val builder = NavOptions.Builder()
            builder.setLaunchSingleTop(dsl.launchSingleTop)
            builder.setRestoreState(dsl.restoreState)
            val popUpToRoute = dsl._popUpToRoute
            // A route target takes precedence; the id is used only when no route was set, with the
            // same inclusive and save-state flags in both cases.
            if (popUpToRoute != null) {
                builder.setPopUpTo(popUpToRoute, dsl.popUpToInclusive, dsl.popUpToSaveState)
            } else {
                builder.setPopUpTo(dsl.popUpToId, dsl.popUpToInclusive, dsl.popUpToSaveState)
            }
            return builder.build()
        }
    }
}

/** The copy-link sheet as the share screens call it (CommonUtils.showCopyLinkDialog). */
@Composable
fun showCopyLinkDialog(isShow: Boolean, copyLinkText: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Forwards by position: isShow becomes isBottomSheet and onConfirm becomes onClickCopy.
    CommonUtils.showCopyLinkDialog(isShow, copyLinkText, onDismiss, onConfirm)
}
