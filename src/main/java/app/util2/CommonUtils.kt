/*
 * Holds a mixed set of static helpers plus an abstract base whose open members give do-nothing
 * defaults for curve evaluation. createInterpolator returns subclasses of this base chosen by
 * curve type, so callers read positions and slopes through these members. The companion covers
 * several areas: typeface weight adjustment, animator set padding, launching channel screens by
 * class name with the channel item as an extra, date and duration formatting, log tag shortening,
 * recursive DOM serialization to a writer, media browse paging comparison and typed Bundle
 * building. The only mutable shared state is the audioManager cache, and getAudioManager reads and
 * writes it under the companion's lock.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.media.AudioManager
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.ConditionVariable
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.View

import androidx.appcompat.widget.TooltipCompat
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

import app.bundle.BundleSizeHelper
import app.check.AppContextHolder
import app.core.AudioSessionTask
import app.events.ActionOpenSearch
import app.tasks.Assertions
import app.motion.ConstantCurveFit
import app.motion.LinearCurveFit
import app.motion.MonotoneCurveFit
import app.nav.base.CommonUtils as NavCommonUtils
import app.schedule.KeyedSink
import app.schedule.ScheduleStore
import app.ui.ClickHandlerLambda
import app.xml.writer.ChannelActionLambda
import app.xml.writer.ChannelMemberList

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.TransportType
import java.text.DateFormat

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Locale.getDefault

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.round

import kotlinx.serialization.descriptors.SerialDescriptor


import org.w3c.dom.Attr
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.ProcessingInstruction

abstract class CommonUtils {

    /**
     * Default is a no-op, so a subclass that writes nothing needs no override.
     */
    open fun encodeField(encoder: app.serialization.RecycleBinEvent, descriptor: SerialDescriptor, index: Int) {}

    open fun drawSegment(canvas: ClickHandlerLambda, start: Float, end: Float) {}

    /**
     * Curve evaluation defaults: no time points, position and velocity outputs left untouched,
     * slope and value of 0.0. The fits returned by createInterpolator are subclasses and replace
     * these with real evaluation.
     */
    open fun getTimePoints(): DoubleArray = DoubleArray(0)
    open fun getPos(t: Double, outPos: DoubleArray) {}
    open fun getPos(t: Double, outPos: FloatArray) {}
    open fun getVelocity(t: Double, outDifferentials: DoubleArray) {}
    open fun getSlope(t: Double): Double = 0.0
    open fun getValue2(t: Double): Double = 0.0

    companion object {

        @JvmField
        var audioManager: AudioManager? = null
        @JvmField
        var transportType: TransportType? = null

        @JvmStatic
        fun createAdjustedTypeface(configuration: Configuration, tf: Typeface?): Typeface? {
            // Returns null, meaning "keep the given typeface", when the platform lacks the setting
            // (before API 31), the user made no weight adjustment, or there is no typeface to
            // adjust.
            if (Build.VERSION.SDK_INT < 31
                || configuration.fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                || configuration.fontWeightAdjustment == 0
                || tf == null
            ) {
                return null
            }
            val baseWeight = tf.weight
            // The adjustment is added to the typeface's own weight and clamped to the 1..1000
            // range that Typeface.create accepts, e.g. 400 + 300 = 700 (bold), and 900 + 300 is
            // clamped to 1000.
            val w = (configuration.fontWeightAdjustment + baseWeight).coerceIn(1, 1000)
            return Typeface.create(tf, w, tf.isItalic)
        }

        @JvmStatic
        fun applyZeroFormat(store: KeyedSink, ifZero: String, format: Function1<*, *>) {
            // Only a ScheduleStore exposes observeKey, so any other KeyedSink is rejected instead
            // of being silently ignored.
            if (store !is ScheduleStore) {
                throw IllegalStateException("impossible")
            }
            @Suppress("UNCHECKED_CAST")
            store.observeKey(ifZero, format as Function1<Any, Any>)
        }

        @JvmStatic
        fun playAnimatorsTogether(above: AnimatorSet, animatorList: ArrayList<Animator>) {
            // The longest span is duration plus startDelay over all animators, e.g. (300 ms, delay
            // 100) and (350 ms, no delay) give 400 ms.
            var maxDuration: Long = 0
            val size = animatorList.size
            var i = 0
            while (i < size) {
                val anim = animatorList[i]
                val animTotal = anim.duration + anim.startDelay
                maxDuration = maxDuration.coerceAtLeast(animTotal)
                i++
            }
            // Create a dummy animator with the required duration
            val padding = ValueAnimator.ofInt(0, 0)
            padding.duration = maxDuration
            // The padding animator goes in first and the caller's list is changed in place, so the
            // set runs at least as long as its longest member and any later use of the list sees
            // the extra entry.
            animatorList.add(0, padding)
            above.playTogether(animatorList)
        }

        @JvmStatic
        fun startJoinChannel(context: Context, data: ChannelListViewItem?) {
            // The target activity is named by string, so a missing or renamed class shows up only
            // as a failure inside startActivity.
            val intent = Intent().setClassName(context, "com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity")
            if (data != null) {
                intent.putExtra("extra_channel_data_item_type", data)
                // Besides passing the item as an extra, the channel id is also given to
                // NavCommonUtils.saveObject under "channelId". With null data the screen opens
                // without either.
                NavCommonUtils.saveObject(context, data.id, "channelId")
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun formatDate(time: Long, c: Locale): String {
            // From API 24 the ICU skeleton "yMMMd" lets the locale choose field order and
            // separators; older devices fall back to the locale's MEDIUM date style.
            if (Build.VERSION.SDK_INT >= 24) {
                return android.icu.text.DateFormat.getInstanceForSkeleton("yMMMd", c).format(Date(time))
            } else {
                return DateFormat.getDateInstance(DateFormat.MEDIUM, c).format(Date(time))
            }
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            // The precision is fixed at 1, so results always carry one decimal place and the
            // integer branch below is never taken.
            val precision = 1.coerceAtLeast(0)

            val multiplier = 10f.pow(precision)
            val scaledT = (value * multiplier)
            // Rounds half up by comparing the fraction left after truncation, e.g. 2.36 → 23.6 →
            // fraction 0.6 ≥ 0.5 → 24 → "2.4", while 2.34 → 23.4 → 23 → "2.3".
            val rounded = (if (scaledT - scaledT.toInt() >= 0.5f) scaledT.toInt() + 1 else scaledT.toInt()).toFloat()
            val roundedT = rounded / multiplier

            return if (precision > 0) roundedT.toString() else roundedT.toInt().toString()
        }

        @JvmStatic
        fun truncateTag(name: String): String {
            // Up to API 25 a log tag may not exceed 23 characters, so longer tags are cut there;
            // newer versions keep the full name.
            return if (Build.VERSION.SDK_INT <= 25 && 23 < name.length) name.take(23) else name
        }

        @JvmStatic
        fun appendChar(store: KeyedSink, c: Char) {
            store.removeKey(c.toString())
        }

        @JvmStatic
        fun writeAttribute(writer: ChannelMemberList, attr: Attr) {
            val nsUri = attr.namespaceURI
            // localName is null for nodes built with non-namespace DOM calls, so the qualified
            // name is used instead.
            val localName = attr.localName ?: attr.name
            val value = attr.value

            writer.attribute(
                nsUri,
                localName,
                attr.prefix,
                value
            )
        }

        @JvmStatic
        fun writeElement(writer: ChannelMemberList, element: Element) {
            val ns = element.namespaceURI
            val localName = element.localName ?: element.tagName

            // The start tag must be written before the attributes, and the attributes before any
            // child, because the writer attaches attributes to the tag that is currently open.
            ChannelActionLambda.smartStartTag(
                writer,
                ns,
                localName,
                element.prefix
            )

            val attributes = element.attributes
            for (i in 0 until attributes.length) {
                writeAttribute(writer, attributes.item(i) as Attr)
            }

            // Children are written by recursing through writeNode, so the whole subtree is emitted
            // depth-first before the matching end tag.
            val children = element.childNodes
            var index = 0
            while (index < children.length) {
                writeNode(children.item(index), writer)
                index++
            }
            writer.endTag(ns, localName)
        }

        @JvmStatic
        fun writeNode(node: Node, output: ChannelMemberList) {
            // Documents, doctypes, entity references and other node kinds fall to the else branch
            // and throw, so callers must pass an element or one of the leaf kinds listed here.
            when (node.nodeType) {
                Node.ELEMENT_NODE -> {
                    val elem = node as Element
                    writeElement(output, elem)
                }
                Node.ATTRIBUTE_NODE -> {
                    val attr = node as Attr
                    writeAttribute(output, attr)
                }
                Node.TEXT_NODE -> {
                    val text = node.textContent!!
                    output.text(text)
                }
                Node.CDATA_SECTION_NODE -> {
                    val cdata = node.textContent!!
                    output.cdsect(cdata)
                }
                Node.COMMENT_NODE -> {
                    val comment = node.textContent!!
                    output.comment(comment)
                }
                Node.PROCESSING_INSTRUCTION_NODE -> {
                    val pi = node as ProcessingInstruction
                    // The instruction is sent as target and data joined by one space; a null data
                    // still leaves the trailing space, e.g. target "xml-stylesheet" gives
                    // "xml-stylesheet ".
                    output.processingInstruction(
                        pi.target + " " + (pi.data ?: "")
                    )
                }
                else -> throw IllegalArgumentException("Can not serialize node: $node")
            }
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            Log.d(truncateTag(tag), msg)
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            Log.e(truncateTag(tag), msg)
        }

        @JvmStatic
        fun isWithinTolerance(value: Float, valueTo: Float, errorTol: Float): Boolean {
            // The difference is rounded to two decimals before the comparison, so tiny float noise
            // counts as a match, e.g. 1.004 against 1.0 with tolerance 0 gives 0.004 → 0.0 ≤ 0 →
            // true.
            return roundToDecimals(abs(value - valueTo), 2) <= errorTol
        }

        @JvmStatic
        fun createConfiguredView(context: Context): NavHostController {
            // Registers the Compose and dialog navigators on the controller before returning it,
            // so graphs using composable and dialog destinations can be navigated right away.
            val playerView = NavHostController(context)
            playerView.navigatorProvider.addNavigator(ComposeNavigator())
            playerView.navigatorProvider.addNavigator(DialogNavigator())
            return playerView
        }

        @JvmStatic
        fun setFormats(target: KeyedSink, alternativeFormats: Array<Function1<*, *>>, primaryFormat: Function1<*, *>) {
            if (target !is ScheduleStore) {
                throw IllegalStateException("impossible")
            }
            @Suppress("UNCHECKED_CAST")
            target.observeAll(alternativeFormats.copyOf() as Array<Function1<Any, Any>>, primaryFormat as Function1<Any, Any>)
        }

        @JvmStatic
        fun isSamePage(currentConstraints: Bundle?, newConstraints: Bundle?): Boolean {
            // Reference equality also covers both being null; after this check at most one of them
            // can be null.
            if (currentConstraints === newConstraints) {
                return true
            } else if (currentConstraints == null) {
                return newConstraints!!.getInt("android.media.browse.extra.PAGE", -1) == -1 && newConstraints.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                ) == -1
            } else if (newConstraints == null) {
                return currentConstraints.getInt(
                    "android.media.browse.extra.PAGE",
                    -1
                ) == -1 && currentConstraints.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                ) == -1
            } else {
                return currentConstraints.getInt(
                    "android.media.browse.extra.PAGE",
                    -1
                ) == newConstraints.getInt(
                    "android.media.browse.extra.PAGE",
                    -1
                ) && currentConstraints.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                ) == newConstraints.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                )
            }
        }

        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                view.tooltipText = tooltipText
            } else {
                // Below API 26 AppCompat's handler shows the tooltip on long click and hover; an empty text
                // removes it.
                TooltipCompat.setTooltipText(view, tooltipText)
            }
        }


        /** The request for [mbu] of [shuffledItems] (a DASH representation) against its base URL [sourceId]. */
        @JvmStatic
        fun buildPageResult(shuffledItems: Representation, sourceId: String, mbu: RangedUri, position: Int): DataSpec =
            DashUtil.buildDataSpec(shuffledItems, sourceId, mbu, position)

        @JvmStatic
        fun openDetailChannel(context: Context, data: ChannelListViewItem?) = startChannelDetail(context, data)

        /** Opens the settings page of a channel (app.flags.FlagUtils.openChannelSettings, whose file stays out). */
        @JvmStatic
        fun openChannelSettings(context: Context, data: ChannelListViewItem?) {
            val intent = Intent().setClassName(context, "com.cloud.sophon.android.android.activities.channel.detail.setting.ChannelSettingActivity")
            if (data != null) intent.putExtra("extra_channel_data_item_type", data)
            context.startActivity(intent)
        }

        /** Puts [item] first in the history, dropping an equal entry further down. */
        @JvmStatic
        fun <T> addToHistory(list: MutableList<T>, item: T) {
            // remove drops only the first equal element, e.g. [a, b, c] with c gives [c, a, b]; an
            // item not yet present is simply put in front.
            list.remove(item)
            list.add(0, item)
        }

        @JvmStatic
        fun startChannelDetail(context: Context, data: ChannelListViewItem?) {
            val intent = Intent().setClassName(context, "com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity")
            if (data != null) {
                NavCommonUtils.saveObject(context, data.id, "channelId")
                intent.putExtra("extra_channel_data_item_type", data)
            }

            context.startActivity(intent)
        }

        @JvmStatic
        fun formatDateSmart(time: Long): String {
            val today = Calendar.getInstance()
            val target = Calendar.getInstance().apply { timeInMillis = time }

            // Dates in the current calendar year, in the default time zone, leave the year out;
            // others show it.
            return if (today[Calendar.YEAR] == target[Calendar.YEAR]) {
                formatDateNoYear(time, getDefault())
            } else {
                formatDate(time, getDefault())
            }
        }

        @JvmStatic
        fun logErrorWithCause(tag: String, msg: String, tr: Throwable) {
            Log.e(truncateTag(tag), msg, tr)
        }

        @JvmStatic
        fun normalizeNegativeZero(value: Float): Float {
            // Float == follows IEEE rules, so both -0.0 and 0.0 match here and come out as
            // positive zero, which keeps "-0" out of printed values.
            return if (value == -0.0F) 0.0F else value
        }

        @JvmStatic
        fun checkNonNegative(x: Long, name: String) {
            // Zero passes; only strictly negative values throw, and the message names the argument
            // and its value.
            if (x < 0) throw IllegalArgumentException("$name ($x) must be >= 0")
        }

        @JvmStatic
        fun toUnsignedByte(value: Long): Byte {
            // The condition holds only for 0..255, since any higher bit survives the shift and a
            // negative value shifts to -1. Example: 200 passes and becomes the byte -56, which has
            // the same bit pattern.
            AppContextHolder.checkArgument(value shr 8 == 0L, "out of range: %s", value)
            return value.toInt().toByte()
        }

        @JvmStatic
        fun roundToDecimals(value: Float, decimalPlaces: Int): Float {
            // NaN is returned untouched; the arithmetic below would also produce NaN, so this just
            // skips it.
            if (value.isNaN()) return value
            val factor = (10.0).pow(decimalPlaces.toDouble())
            // kotlin.math.round sends exact halves to the even neighbour, e.g. 0.125 with 2 places
            // → 12.5 → 12 → 0.12, not 0.13.
            return (round(value * factor) / factor).toFloat()
        }

        @JvmStatic
        fun formatShortDateTime(time: Long): String {
            // Any formatting failure yields an empty string rather than an exception.
            return try {
                val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
                sdf.format(Date(time))
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun formatDuration(position: Long, duration: Long): String {
            // Negative inputs are clamped to zero, so the result is never signed.
            val finalPosition = position.coerceAtLeast(0)
            val finalDuration = duration.coerceAtLeast(0)

            val absPosition = abs(finalPosition)
            val seconds = (absPosition / 1000) % 60
            val minutes = (absPosition / (1000 * 60)) % 60
            val hours = absPosition / (1000 * 60 * 60)

            val locale = Locale.getDefault()

            // Whether hours appear depends on the total duration, not the position: at 3,725,000
            // ms a duration of 4,000,000 ms gives "01:02:05", while a duration under one hour
            // gives "02:05" and the hour is dropped.
            return if ((finalDuration / (1000 * 60 * 60)) > 0) {
                String.format(locale,"%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(locale,"%02d:%02d", minutes, seconds)
            }

        }

        @JvmStatic
        fun formatTimestamp(time: Long): String {
            return try {
                val sdf = SimpleDateFormat("MM/dd HH:mm:ss:SSS", Locale.getDefault())
                sdf.format(Date(time))
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun createInterpolator(type: Int, x: DoubleArray, y: Array<DoubleArray>
        ): CommonUtils = when (if (x.size == 1) 2 else type) {
            0 -> {
                val fit = MonotoneCurveFit()
                val points = x.size
                val cols = y[0].size
                // d holds the secant slope of each interval and column; slope starts each inner
                // point at the mean of its neighbouring secants and the ends at their one adjacent
                // secant.
                val d = Array(points - 1) { DoubleArray(cols) }
                val slope = Array(points) { DoubleArray(cols) }
                for (k in 0..cols - 1) {
                    var i = 0
                    while (i < points - 1) {
                        d[i][k] = (y[i + 1][k] - y[i][k]) / (x[i + 1] - x[i])
                        if (i == 0) {
                            slope[i][k] = d[i][k]
                        } else {
                            slope[i][k] = (d[i - 1][k] + d[i][k]) * 0.5
                        }
                        i++
                    }
                    slope[points - 1][k] = d[points - 2][k]
                }
                for (i in 0..points - 2) {
                    for (j in 0..cols - 1) {
                        // A flat interval forces both end tangents to zero so the curve cannot
                        // overshoot between equal values. Example: x = [0, 1, 2], y = [[0], [1],
                        // [1]] gives d = [1, 0] and starting slopes [1, 0.5, 0]; the flat second
                        // interval then zeroes slopes 1 and 2, leaving [1, 0, 0].
                        if (d[i][j] == 0.0) {
                            slope[i][j] = 0.0
                            slope[i + 1][j] = 0.0
                            continue
                        }
                        val a = slope[i][j] / d[i][j]
                        val b = slope[i + 1][j] / d[i][j]
                        val h = Math.hypot(a, b)
                        // When the tangent-to-secant ratios lie farther than 9 from the origin,
                        // both are scaled so their hypotenuse becomes 3, e.g. a = b = 9 gives h ≈
                        // 12.73, t ≈ 0.236, and each ratio becomes about 2.12.
                        if (h <= 9.0) continue
                        val t = 3.0 / h
                        slope[i][j] = t * a * d[i][j]
                        slope[i + 1][j] = t * b * d[i][j]
                    }
                }
                fit.time = x
                fit.values = y
                fit.tangents = slope
                fit
            }
            2 -> {
                val fit = ConstantCurveFit()
                // Only the first sample is kept; the curve holds that value for all times.
                fit.time = x[0]
                fit.value = y[0]
                fit
            }
            else -> {
                val fit = LinearCurveFit()
                val cols = y[0].size
                fit.time = x
                fit.values = y
                if (cols > 2) {
                    var previous = 0.0
                    var i = 0
                    while (i < x.size) {
                        val current = y[i][0]
                        if (i > 0) {
                            // the computed distance is not used
                            Math.hypot(current - previous, current - previous)
                        }
                        i++
                        previous = current
                    }
                }
                fit
            }
        }

        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val appContext = context.applicationContext
            if (appContext != null) {
                audioManager = null
            }
            val cached = audioManager
            if (cached != null) {
                return cached
            }
            // On a looper thread other than the main one, the service is fetched on the background
            // executor while this thread waits on the condition variable until the value has been
            // set.
            val looper = Looper.myLooper()
            if (looper != null && looper != Looper.getMainLooper()) {
                val conditionVariable = ConditionVariable()
                Assertions.backgroundExecutor().execute {
                    audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    conditionVariable.open()
                }
                conditionVariable.block()
                return audioManager!!
            }
            val systemService = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = systemService
            return systemService
        }

        @JvmStatic
        fun formatDateRange(startDate: Long?, endDate: Long?): AudioSessionTask {

            // Each missing end stays null in the result; a single present date is formatted on its
            // own through formatDateSmart.
            if (startDate == null && endDate == null) {
                return AudioSessionTask(null, null)
            }

            if (startDate == null) {
                val endStr = formatDateSmart(endDate!!)
                return AudioSessionTask(null, endStr)
            }

            if (endDate == null) {
                val startStr = formatDateSmart(startDate)
                return AudioSessionTask(startStr, null)
            }

            val today = Calendar.getInstance()
            val startCal = Calendar.getInstance().apply { timeInMillis = startDate }
            val endCal = Calendar.getInstance().apply { timeInMillis = endDate }

            // The year is dropped from both ends only when the range lies inside the current year.
            // A range inside some other single year drops it from the start alone, e.g. a
            // same-year range in an earlier year reads like "Mar 3" to "Apr 9, <year>".
            val sameYear = startCal[Calendar.YEAR] == endCal[Calendar.YEAR]

            return if (!sameYear) {
                // Different years: show full dates
                AudioSessionTask(
                    formatDate(startDate, getDefault()),
                    formatDate(endDate, getDefault())
                )
            } else {
                if (startCal[Calendar.YEAR] == today[Calendar.YEAR]) {
                    AudioSessionTask(
                        formatDateNoYear(startDate, getDefault()),
                        formatDateNoYear(endDate, getDefault())
                    )
                } else {
                    AudioSessionTask(
                        formatDateNoYear(startDate, getDefault()),
                        formatDate(endDate, getDefault())
                    )
                }
            }
        }

        @JvmStatic
        fun formatDateNoYear(time: Long, c: Locale): String {
            if (Build.VERSION.SDK_INT >= 24) {
                return android.icu.text.DateFormat.getInstanceForSkeleton("MMMd", c).format(Date(time))
            }
            val sdf = DateFormat.getDateInstance(DateFormat.MEDIUM, c) as SimpleDateFormat
            var pattern = sdf.toPattern()
            // Before API 24 the year field is cut out of the MEDIUM pattern. Example "MMM d, y":
            // the year is at 7; searching forward for E, M or d hits the end at 8; searching back
            // for E, M or d finds d at 4, so start is 5. Replacing ", y" with a space and trimming
            // leaves "MMM d".
            val yearIndex = findCharacters(1, 0, pattern, "yY")
            if (yearIndex < pattern.length) {
                val endIndex = findCharacters(1, yearIndex, pattern, "EMd")
                // The comma counts as a boundary only when a day or month field follows the year,
                // so a trailing ", y" loses its comma along with the year.
                val startIndex = findCharacters(-1, yearIndex, pattern, if (endIndex < pattern.length) "EMd," else "EMd") + 1
                pattern = pattern.replace(pattern.substring(startIndex, endIndex), " ").trim()
            }
            sdf.applyPattern(pattern)
            return sdf.format(Date(time))
        }

        /**
         * The index of the first of [chars] met from [start] in [direction] (1 or -1), outside quoted text; the
         * pattern's length when none is met going forward, -1 going back.
         */
        private fun findCharacters(direction: Int, start: Int, pattern: String, chars: String): Int {
            var index = start
            while (index >= 0 && index < pattern.length && chars.indexOf(pattern[index]) == -1) {
                // On an apostrophe the inner loop moves to the closing quote, and the outer step
                // then moves past it, so letters inside quoted literals are never matched.
                if (pattern[index] == '\'') {
                    do { index += direction } while (index >= 0 && index < pattern.length && pattern[index] != '\'')
                }
                index += direction
            }
            return index
        }

        @JvmStatic
        fun toEventBundles(items: ArrayList<ActionOpenSearch>): ArrayList<BaseBundle> {
            // Builds one Bundle per event, holding only its type and timestamp, in the order of
            // the input list.
            val events = ArrayList<BaseBundle>()
            for (event in items) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                events.add(bundle)
            }
            return events
        }

        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
            for ((key, value) in pairs) {

                // Branch order matters: Bundle and the primitive arrays are tested before the
                // broader Serializable and CharSequence cases, so each value gets its most
                // specific typed put. A null value is stored as a null String.
                when (value) {
                    null -> putString(key, null)
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Char -> putChar(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Short -> putShort(key, value)
                    is Bundle -> putBundle(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is ShortArray -> putShortArray(key, value)

                    is Array<*> -> {
                        // The runtime component type decides the branch, so arrayOf("a") is stored
                        // as a String array. An array declared as Array<Any> fits none of the
                        // tests, even when it holds only strings, and is rejected.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                putParcelableArray(key, value as Array<Parcelable>)
                            }

                            // Strings are tested before CharSequence so a String array keeps the
                            // String array type when read back.
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }

                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }

                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                putSerializable(key, value)
                            }

                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\""
                                )
                            }
                        }
                    }

                    is Serializable -> putSerializable(key, value)
                    is IBinder -> putBinder(key, value)

                    is Size -> BundleSizeHelper.putSize(this, key, value)

                    is SizeF -> BundleSizeHelper.putSizeF(this, key, value)

                    else -> {
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
        }
    }
}
