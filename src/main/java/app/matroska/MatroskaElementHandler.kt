package app.matroska

import accessibility.ViewCommand
import ads.RewardedAdLoader
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.j0
import androidx.appcompat.app.w_2
import androidx.appcompat.widget.c2_2
import androidx.appcompat.widget.x0
import androidx.core.view.e2_2
import androidx.core.view.l1_2
import androidx.lifecycle.d1_2
import audio.AudioAttributesApi29
import boundary.BoundaryReflection
import channel.ChannelAdClosedTask
import channel.ChannelAdLoadedTask
import com.android.billingclient.api.t_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.gson.f_2
import common.ColorInfo
import common.ParserException
import common.PlaybackAudioAttributes
import contentinfo.ContentInfoWrapper
import contextmap.ContextMapThreadLocal
import dash.SegmentIndex
import directory.AdState
import directory.RewardedAdShowTask
import extractor.ExtractorInput
import extractor.TrackEncryptionBox
import extractor.UnseekableSeekMap
import fonts.ContentQueryWrapper
import gesture.DefaultGestureCallback
import graphics.Insets
import inject.InstanceHolder
import interstitial.InterstitialAdListener
import `j$`.util.Objects
import java.lang.reflect.InvocationHandler
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import kotlin.math.max
import kotlinx.coroutines.launch
import log.AppLog
import logging.ContextMapAdapter
import manifest.RangedUri
import matroska.MatroskaExtractor
import matroska.Track
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuItemImpl
import menu.MenuPresenterCallback
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import persistence.SchemaManager
import preview.PreviewAdClosedTask
import preview.PreviewAdLoadedTask
import provider.Provider
import reflection.ObjectConstructor
import reward.RewardedAdListener
import text.TextViewHelper
import app.tasks.Assertions
import util.ValueQueue
import webmessage.WebMessageCompat
import webmessage.WebMessageListener

class MatroskaElementHandler :
    WebMessageListenerBoundaryInterface,
    MenuPresenterCallback,
    x0,
    androidx.core.view.d_2,
    ContentQueryWrapper,
    androidx.core.view.x_2,
    com.google.android.material.button.a_2,
    SegmentIndex,
    InterstitialAdListener,
    ObjectConstructor<Any>,
    Provider<Any>,
    ContextMapAdapter,
    PAGAppOpenAdInteractionListener,
    c2_2,
    RewardedAdListener,
    ViewCommand {

    @JvmField
    var target: Any? = null

    @JvmField
    val kind: Int

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                target = SparseArray<Any>()
            }

            29 -> {
                target = ValueQueue(3)
            }

            else -> {
                ThreadLocal<Any>()
                target = ContextMapThreadLocal()
            }
        }
    }

    constructor(audioAttributes: PlaybackAudioAttributes) {
        kind = 27
        val builder = AudioAttributes.Builder()
            .setContentType(0)
            .setFlags(0)
            .setUsage(1)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 29) {
            AudioAttributesApi29.applyCapturePolicy(builder)
        }
        if (sdkInt >= 32) {
            com.google.android.gms.internal.ads.c_2.m(builder)
            com.google.android.gms.internal.ads.c_2.e(builder)
        }
        target = builder.build()
    }

    constructor(view: TextView) {
        kind = 8
        target = TextViewHelper(view)
    }

    // The first argument is the default-argument mask: bit 0 set means onTap was not given.
    constructor(defaults: Int, onTap: Function0<*>?) {
        kind = 20
        var tapCallback = onTap
        if ((defaults and 1) != 0) {
            tapCallback = DefaultGestureCallback(7)
        }
        val doubleTapCallback = DefaultGestureCallback(8)
        val longPressCallback = DefaultGestureCallback(9)
        target = tapCallback
    }

    constructor(context: Context, uri: Uri) {
        kind = 16
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(data: ClipData, flags: Int) {
        kind = 5
        target = androidx.compose.ui.contentcapture.a_2.i(data, flags)
    }

    @Throws(ParserException::class)
    fun parseMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val target = target as MatroskaExtractor
        Assertions.checkStateNotNull(target.extractorOutput)
        when (id) {
            160 -> {
                target.blockHasReferenceBlock = false
                target.blockGroupDiscardPaddingNs = 0L
            }

            174 -> {
                val track = Track()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                target.currentTrack = track
                track.isWebm = target.isWebm
            }

            187 -> {
                target.seenClusterPositionForCurrentCuePoint = false
            }

            19899 -> {
                target.seekEntryId = -1
                target.seekEntryPosition = -1L
            }

            20533 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.hasContentEncryption = true
            }

            21968 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.hasColorInfo = true
            }

            408125543 -> {
                val segmentContentPosition = target.segmentContentPosition
                if (segmentContentPosition != -1L && segmentContentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                target.segmentContentPosition = contentPosition
                target.segmentContentSize = contentSize
            }

            475249515 -> {
                target.cueTimesUs = t_2('\u0000', 11)
                target.cueClusterPositions = t_2('\u0000', 11)
            }

            524531317 -> {
                if (target.sentSeekMap) {
                    return
                }
                if (target.seekForCuesEnabled && target.cuesContentPosition != -1L) {
                    target.seekForCues = true
                } else {
                    target.extractorOutput.seekMap(UnseekableSeekMap(target.durationUs))
                    target.sentSeekMap = true
                }
            }
        }
    }

    @Throws(ParserException::class)
    fun parseIntegerElement(id: Int, value: Long) {
        val target = target as MatroskaExtractor
        when (id) {
            20529 -> {
                if (value != 0L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null)
                }
                return
            }

            20530 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null)
                }
                return
            }

            131 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.type = value.toInt()
            }

            136 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.flagDefault = value == 1L
            }

            155 -> target.blockDurationUs = target.scaleTimecodeToUs(value)
            159 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.channelCount = value.toInt()
            }

            176 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.width = value.toInt()
            }

            179 -> {
                target.assertInCues(id)
                target.cueTimesUs.a(target.scaleTimecodeToUs(value))
            }

            186 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.height = value.toInt()
            }

            215 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.number = value.toInt()
            }

            231 -> target.clusterTimecodeUs = target.scaleTimecodeToUs(value)
            238 -> target.blockAdditionalId = value.toInt()
            241 -> {
                if (!target.seenClusterPositionForCurrentCuePoint) {
                    target.assertInCues(id)
                    target.cueClusterPositions.a(value)
                    target.seenClusterPositionForCurrentCuePoint = true
                }
            }

            251 -> target.blockHasReferenceBlock = true
            16871 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.blockAddIdType = value.toInt()
            }

            16980 -> {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null)
                }
                return
            }

            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null)
                }
                return
            }

            17143 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null)
                }
                return
            }

            18401 -> {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null)
                }
                return
            }

            18408 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null)
                }
                return
            }

            21420 -> target.seekEntryPosition = value + target.segmentContentPosition
            21432 -> {
                target.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> target.currentTrack.stereoMode = 0
                    1 -> target.currentTrack.stereoMode = 2
                    3 -> target.currentTrack.stereoMode = 1
                    15 -> target.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.displayWidth = value.toInt()
            }

            21682 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.displayUnit = value.toInt()
            }

            21690 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.displayHeight = value.toInt()
            }

            21930 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.flagForced = value == 1L
            }

            21938 -> {
                target.assertInTrackEntry(id)
                val track = target.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }

            21998 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.codecDelayNs = value
            }

            22203 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.seekPreRollNs = value
            }

            25188 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.audioBitDepth = value.toInt()
            }

            30114 -> target.blockGroupDiscardPaddingNs = value
            30321 -> {
                target.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> target.currentTrack.projectionType = 0
                    1 -> target.currentTrack.projectionType = 1
                    2 -> target.currentTrack.projectionType = 2
                    3 -> target.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.defaultSampleDurationNs = value.toInt()
            }

            2807729 -> target.timecodeScale = value
            21945 -> {
                target.assertInTrackEntry(id)
                when (value.toInt()) {
                    1 -> target.currentTrack.colorRange = 2
                    2 -> target.currentTrack.colorRange = 1
                }
            }

            21946 -> {
                target.assertInTrackEntry(id)
                val colorTransfer = ColorInfo.transferFromIso(value.toInt())
                if (colorTransfer != -1) {
                    target.currentTrack.colorTransfer = colorTransfer
                }
            }

            21947 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.colorSpaceFromIso(value.toInt())
                if (colorSpace != -1) {
                    target.currentTrack.colorSpace = colorSpace
                }
            }

            21948 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.maxContentLuminance = value.toInt()
            }

            21949 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    @Throws(ParserException::class)
    fun parseBinaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val target = target as MatroskaExtractor
        val tracks = target.tracks

        when (id) {

            161, 163 -> {
                var headerSize = 4
                val scratch = target.scratch
                if (target.blockState == 0) {
                    val varintReader = target.varintReader
                    target.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                    target.blockTrackNumberLength = varintReader.lastLength
                    target.blockDurationUs = -9223372036854775807L
                    target.blockState = 1
                    scratch.reset( /* limit= */0)
                }

                val track = tracks.get(target.blockTrackNumber) as Track?
                if (track != null) {
                    track.output!!

                    if (target.blockState == 1) {
                        target.readScratch(input, 3)
                        val lacing = (scratch.data[2].toInt() and 0x06) shr 1
                        if (lacing == 0) {
                            target.blockSampleCount = 1
                            val sizes = extendArray(target.blockSampleSizes, 1)
                            target.blockSampleSizes = sizes
                            sizes[0] = contentSize - target.blockTrackNumberLength - 3
                        } else {

                            target.readScratch(input, 4)
                            val numberOfFrames = (scratch.data[3].toInt() and 0xFF) + 1
                            target.blockSampleCount = numberOfFrames
                            val sizes = extendArray(target.blockSampleSizes, numberOfFrames)
                            target.blockSampleSizes = sizes
                            if (lacing == 2) {

                                val laceSize = contentSize - target.blockTrackNumberLength - 4
                                val sampleCount = target.blockSampleCount
                                Arrays.fill(sizes, 0, sampleCount, laceSize / sampleCount)
                            } else {
                                if (lacing == 1) {
                                    // Xiph lacing: each size is a run of 0xFF bytes ended by a smaller byte.
                                    var totalSamplesSize = 0
                                    var frameIndex = 0
                                    while (frameIndex < target.blockSampleCount - 1) {
                                        sizes[frameIndex] = 0
                                        while (true) {
                                            val nextHeaderSize = headerSize + 1
                                            target.readScratch(input, nextHeaderSize)
                                            val byteValue = scratch.data[headerSize].toInt() and 0xFF
                                            sizes[frameIndex] += byteValue
                                            headerSize = nextHeaderSize
                                            if (byteValue != 0xFF) {
                                                break
                                            }
                                        }
                                        totalSamplesSize += sizes[frameIndex]
                                        frameIndex++
                                    }
                                    sizes[target.blockSampleCount - 1] =
                                        contentSize - target.blockTrackNumberLength - headerSize - totalSamplesSize
                                } else {
                                    if (lacing != 3) {
                                        throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                                    }
                                    // EBML lacing: the first size is a varint, later ones are signed varint differences.
                                    var totalSamplesSize = 0
                                    var frameIndex = 0
                                    while (frameIndex < target.blockSampleCount - 1) {
                                        sizes[frameIndex] = 0
                                        var readPosition = headerSize + 1

                                        target.readScratch(input, readPosition)

                                        if (scratch.data[headerSize].toInt() == 0) {
                                            throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                        }

                                        var value = 0L
                                        var maskIndex = 0

                                        while (true) {
                                            if (maskIndex >= 8) {
                                                value = 0L
                                                headerSize = readPosition
                                                break
                                            }
                                            val lengthMask = 1 shl (7 - maskIndex)
                                            if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                                maskIndex++
                                                continue
                                            }

                                            val varintEnd = readPosition + maskIndex
                                            target.readScratch(input, varintEnd)

                                            value = (scratch.data[headerSize].toInt() and 0xFF and lengthMask.inv()).toLong()

                                            while (readPosition < varintEnd) {
                                                value = (value shl 8) or (scratch.data[readPosition].toInt() and 0xFF).toLong()
                                                readPosition++
                                            }
                                            if (frameIndex > 0) {
                                                value -= (1L shl (maskIndex * 7 + 6)) - 1L
                                            }
                                            headerSize = varintEnd
                                            break
                                        }
                                        if (value < Int.MIN_VALUE.toLong() || value > Int.MAX_VALUE.toLong()) {
                                            throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                        }
                                        var sampleSize = value.toInt()
                                        if (frameIndex != 0) {
                                            sampleSize += sizes[frameIndex - 1]
                                        }
                                        sizes[frameIndex] = sampleSize
                                        totalSamplesSize += sampleSize
                                        frameIndex++
                                    }
                                    sizes[target.blockSampleCount - 1] =
                                        contentSize - target.blockTrackNumberLength - headerSize - totalSamplesSize
                                }
                            }
                        }
                        val data = scratch.data
                        val unsignedNonBlockTimecode = (data[1].toInt() and 0xFF) or (data[0].toInt() shl 8)
                        val clusterTimecodeUs = target.clusterTimecodeUs
                        target.blockTimeUs = target.scaleTimecodeToUs(unsignedNonBlockTimecode.toLong()) + clusterTimecodeUs
                        target.blockFlags =
                            if (track.type == 2 || id == 163 && (scratch.data[2].toInt() and 0x80) == 0x80) 1 else 0
                        target.blockState = 2
                        target.blockSampleIndex = 0
                    }
                    if (id == 163) {
                        while (target.blockSampleIndex < target.blockSampleCount) {
                            val sampleSize = target.writeSampleData(
                                input,
                                track,
                                target.blockSampleSizes!![target.blockSampleIndex],
                                false
                            )
                            val blockTimeUs = target.blockTimeUs
                            target.commitSampleToOutput(
                                track,
                                target.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                                target.blockFlags,
                                sampleSize,
                                0
                            )
                            target.blockSampleIndex++
                        }

                        target.blockState = 0
                        return
                    }
                    while (target.blockSampleIndex < target.blockSampleCount) {
                        val sizes = target.blockSampleSizes!!
                        val sampleIndex = target.blockSampleIndex
                        sizes[sampleIndex] = target.writeSampleData(input, track, sizes[sampleIndex], true)
                        target.blockSampleIndex++
                    }
                    return
                }
                input.skipFully(contentSize - target.blockTrackNumberLength, /* allowEndOfInput= */false)
                target.blockState = 0
            }

            30322 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.projectionData = ByteArray(contentSize)
                input.readFully( /* target= */target.currentTrack.projectionData!!, /* offset= */0, contentSize, /* allowEndOfInput= */false)
            }

            25506 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.codecPrivate = ByteArray(contentSize)
                input.readFully( /* target= */target.currentTrack.codecPrivate!!, /* offset= */0, contentSize, /* allowEndOfInput= */false)
            }

            165 -> {
                if (target.blockState != 2) {
                    return
                }
                val track = tracks.get(target.blockTrackNumber) as Track?
                if (target.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                    val blockAdditionalData = target.blockAdditionalData
                    blockAdditionalData.reset(contentSize)
                    input.readFully( /* target= */blockAdditionalData.data, /* offset= */0, contentSize, /* allowEndOfInput= */false)
                } else {
                    input.skipFully(contentSize, /* allowEndOfInput= */false)
                }
            }

            16877 -> {
                target.assertInTrackEntry(id)
                val track = target.currentTrack
                val blockAddIdType = track.blockAddIdType
                if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                    input.skipFully(contentSize, /* allowEndOfInput= */false)
                } else {
                    track.dolbyVisionConfigBytes = ByteArray(contentSize)
                    input.readFully( /* target= */track.dolbyVisionConfigBytes!!, /* offset= */0, contentSize, /* allowEndOfInput= */false)
                }
            }

            16981 -> {
                target.assertInTrackEntry(id)
                target.currentTrack.sampleStrippedBytes = ByteArray(contentSize)
                input.readFully( /* target= */target.currentTrack.sampleStrippedBytes!!, /* offset= */0, contentSize, /* allowEndOfInput= */false)
            }

            18402 -> {
                val encryptionKey = ByteArray(contentSize)
                input.readFully( /* target= */encryptionKey, /* offset= */0, contentSize, /* allowEndOfInput= */false)
                target.assertInTrackEntry(id)
                target.currentTrack.cryptoData = TrackEncryptionBox(1, encryptionKey, 0, 0)
            }

            21419 -> {
                val seekEntryIdBytes = target.seekEntryIdBytes
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully( /* target= */seekEntryIdBytes.data,  /* offset= */4 - contentSize, contentSize,  /* allowEndOfInput= */false)
                seekEntryIdBytes.setPosition( /* position= */0)
                target.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }

            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    companion object {

        private fun extendArray(array: IntArray?, length: Int) = when {
            array == null -> IntArray(length)
            array.size < length -> IntArray(max((array.size * 2), length))
            else -> array
        }
    }

    override fun get(): Any {
        val context = (target as InstanceHolder).instance as Context
        val schemaVersion = SchemaManager.SCHEMA_VERSION
        return SchemaManager(context, "com.google.android.datatransport.events", schemaVersion)
    }

    override fun getSupportedFeatures(): Array<String> {

        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    override fun onAdLoaded() {
        when (kind) {
            9 -> {
                val activity = target as PreviewVideoActivity
                if (activity.isAdPending) {
                    d1_2.c(activity).launch(block = PreviewAdLoadedTask(activity, null))
                }
            }

            19 -> {
                AppLog.debug(this, "\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d\u6210\u529f")
                val activity = target as ChannelActivity
                if (activity.isExitMode) {
                    d1_2.c(activity).launch(block = ChannelAdLoadedTask(activity, null))
                }
            }

            else -> {
                val activity = target as DirectoryOperationActivity
                AppLog.debug(RewardedAdLoader, "\u5f00\u59cb\u5c55\u793a\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a")
                d1_2.c(activity).launch(block = RewardedAdShowTask(activity, null))
                val viewModel = activity.viewModel
                if (viewModel != null) {
                    viewModel.updateAdState(AdState.FINISHED)
                }
            }
        }
    }

    override fun getSegmentUrl( /* segmentNum= */l: Long): RangedUri {
        return target as RangedUri
    }

    override fun getTimeUs( /* segmentNum= */l: Long): Long {
        return 0L
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as j0).r(menu)
    }

    override fun x(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = target as CascadingMenuPopup
        popup.subMenuHoverHandler.removeCallbacksAndMessages( /* token= */null)
        var index = popup.showingMenus.indexOfFirst { (it as CascadingMenuInfo).menu === menu }

        if (index == -1) {
            return
        }

        index++
        val nextInfo = if (index < popup.showingMenus.size) popup.showingMenus[index] as CascadingMenuInfo else null
        val hoverRunnable = l1_2(2, this, nextInfo, item, menu)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        popup.subMenuHoverHandler.postAtTime(hoverRunnable,  /* token= */menu, uptimeMillis)
    }

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1L
    }

    override fun getSegmentCount( /* periodDurationUs= */l: Long): Long {
        return 1L
    }

    override fun setContextMap(contextMap: Map<String, String>) {
        val copy = HashMap(contextMap)
        (target as ContextMapThreadLocal).set(copy)
    }

    override fun getCopyOfContextMap(): Map<String, String>? {
        @Suppress("UNCHECKED_CAST")
        val copy = (target as ContextMapThreadLocal).get() as Map<String, String>?
        return if (copy != null) HashMap(copy) else null
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val callback = (target as j0).l.callback
        if (callback != null) {
            callback.onMenuOpened( /* featureId= */108,  /* menu= */menu)
        }
        return true
    }

    // EnumMap needs an enum type argument; the real key type is only known at runtime.
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val mapType = target as Type
        if (mapType !is ParameterizedType) {
            throw f_2("Invalid EnumMap type: " + mapType.toString())
        }
        val keyType = mapType.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw f_2("Invalid EnumMap type: " + mapType.toString())
        }
        return EnumMap<TimeUnit, Any?>(keyType as Class<TimeUnit>)
    }

    override fun k(value: Int) {}

    override fun u(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = target as CascadingMenuPopup
        popup.subMenuHoverHandler.removeCallbacksAndMessages( /* token= */menu)
    }

    override fun performDismiss(child: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.w(child)) {
            val isRtl = child.layoutDirection == 1
            val swipeDirection = behavior.d
            child.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -child.width else child.width
            )
            child.alpha = 0.0f
            return true
        }
        return false
    }

    override fun y(value: Int) {}

    override fun onAdClicked() {
        val callback = (target as PangleAppOpenAd).adCallback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun c(uri: Uri) {
        androidx.compose.ui.contentcapture.a_2.x(target as ContentInfo.Builder, uri)
    }

    override fun getDurationUs( /* segmentNum= */l: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun setFlags(flags: Int) {
        androidx.compose.ui.contentcapture.a_2.w(target as ContentInfo.Builder, flags)
    }

    override fun getSegmentNum( /* timeUs= */l: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun setExtras(bundle: Bundle) {
        androidx.compose.ui.contentcapture.a_2.y(target as ContentInfo.Builder, bundle)
    }

    override fun o(unit: Int, size: Float) {}

    override fun onAdShown() {
        when (kind) {
            9 -> {}

            else -> {
                AppLog.debug(this, "\u63d2\u5c4f\u5e7f\u544a\u5c55\u793a\u6210\u529f")
                target as ChannelActivity
            }
        }
    }

    override fun getNextSegmentAvailableTimeUs( /* periodDurationUs= */l: Long, nowUnixTimeUs: Long): Long {
        return -9223372036854775807L
    }

    override fun clear() {
        val threadLocal = target as ContextMapThreadLocal
        val contextMap = threadLocal.get() as MutableMap<*, *>?
        if (contextMap != null) {
            contextMap.clear()
            threadLocal.remove()
        }
    }

    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun getFirstAvailableSegmentNum( /* periodDurationUs= */l: Long, nowUnixTimeUs: Long): Long {
        return 0L
    }

    override fun onAdDismissed() {
        when (kind) {
            9 -> {
                val activity = target as PreviewVideoActivity
                if (activity.isAdPending) {
                    activity.resumeAfterAd()
                }
                activity.isAdPending = false
                d1_2.c(activity).launch(block = PreviewAdClosedTask(activity, null))
            }

            19 -> {
                AppLog.debug(this, "\u63d2\u5c4f\u5e7f\u544a\u5173\u95ed")
                val activity = target as ChannelActivity
                if (activity.isExitMode) {
                    AppLog.debug(this, "\u5e7f\u544a\u5c55\u793a\u5b8c\u6210\uff0c\u5173\u95ed\u9875\u9762")
                    activity.finishPage()
                }
                AppLog.debug(activity, "\u6e05\u7406\u5e7f\u544a\u8d44\u6e90")
                activity.isExitMode = false
                d1_2.c(activity).launch(block = ChannelAdClosedTask(activity, null))
            }

            else -> {
                val callback = (target as PangleAppOpenAd).adCallback
                if (callback != null) {
                    callback.onAdClosed()
                }
            }
        }
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        val client = target as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(
                uri, projection, "query = ?",
                selectionArgs, null, null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun onAdLoadFailed() {
        when (kind) {
            9 -> {
                val activity = target as PreviewVideoActivity
                if (activity.isAdPending) {
                    activity.resumeAfterAd()
                }
            }

            19 -> {
                AppLog.debug(this, "\u63d2\u5c4f\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25")
                val activity = target as ChannelActivity
                if (activity.isExitMode) {
                    AppLog.debug(
                        this,
                        "\u7528\u6237\u9000\u51fa\u6a21\u5f0f\u4e0b\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u76f4\u63a5\u5173\u95ed\u9875\u9762"
                    )
                    activity.finishPage()
                }
            }

            else -> {
                AppLog.debug(RewardedAdLoader, "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25")
                val viewModel = (target as DirectoryOperationActivity).viewModel
                if (viewModel != null) {
                    viewModel.updateAdState(AdState.FINISHED)
                }
            }
        }
    }

    override fun onAdShowed() {
        val ad = target as PangleAppOpenAd
        val callback = ad.adCallback
        if (callback != null) {
            callback.onAdOpened()
            ad.adCallback!!.reportAdImpression()
        }
    }

    override fun build(): androidx.core.view.h_2 {
        return androidx.core.view.h_2(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    override fun onApplyWindowInsets(v: View, insets: e2_2): e2_2 {
        return when (this.kind) {
            10 -> {
                val appBar = target as AppBarLayout
                val newInsets: e2_2? =
                    if (appBar.fitsSystemWindows) insets else null
                if (!Objects.equals(appBar.g, newInsets)) {
                    appBar.g = newInsets
                    appBar.setWillNotDraw(!(appBar.v != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                insets
            }

            else -> {
                val layout = target as ScrimInsetsFrameLayout
                if (layout.b == null) {
                    layout.b = Rect()
                }
                layout.b.set(
                    insets.b(), insets.d(), insets.c(),
                    insets.a()
                )
                layout.e(insets)
                val impl = insets.a
                layout.setWillNotDraw(
                    impl.k().equals(Insets.NONE) || layout.a == null
                )
                layout.postInvalidateOnAnimation()
                return impl.c()
            }
        }
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean, replyProxy: InvocationHandler,
    ) {
        val responseBoundaryInterface = BoundaryReflection.castTo(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val portHandlers = responseBoundaryInterface.ports
        val ports = arrayOfNulls<w_2>(portHandlers.size)
        for (i in portHandlers.indices) {
            val port = w_2(12)
            port.c = BoundaryReflection.castTo(
                WebMessagePortBoundaryInterface::class.java,
                portHandlers[i]
            ) as WebMessagePortBoundaryInterface
            ports[i] = port
        }
        val event: WebMessageCompat? = if (WebViewFeatures.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            val payload = BoundaryReflection.castTo(
                WebMessagePayloadBoundaryInterface::class.java,
                responseBoundaryInterface.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (payload.type) {
                0 -> {
                    val string = payload.asString
                    WebMessageCompat(string, ports)
                }

                1 -> {
                    WebMessageCompat(
                        payload.asArrayBuffer,
                        ports
                    )
                }

                else -> null
            }
        } else {
            WebMessageCompat(responseBoundaryInterface.data, ports)
        }

        if (event != null) {
            val responseInterface =
                BoundaryReflection.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val replyProxyPeer =
                responseInterface.getOrCreatePeer(ReplyProxyPeerFactory(responseInterface, 0)) as ReplyProxyPeer

            (target as WebMessageListener).onPostMessage(view, event, sourceOrigin, isMainFrame, replyProxyPeer)
        }
    }
}
