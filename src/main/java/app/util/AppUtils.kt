/*
 * Collects helpers used across the app: overflow-aware long arithmetic, rounding division and
 * binary gcd; geometry for fitting, zooming and bounding the pan of content inside a container;
 * view and resource lookups; a once-per-day preference stamp; and small wrappers for Compose
 * dialogs, navigation routes, view models and ad requests. Nearly all of it lives in the companion
 * object and works only on its arguments, the context or the platform. The exceptions are two
 * volatile fields, one of which getWorkManager fills lazily under a lock on the class.
 * computeContainerPadding calls computeScaledSize, which hands the actual fit to
 * ScaledRectCalculator. shouldTriggerThreshold and deleteThresholdTimePrefs share one preferences
 * file and one key format.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import app.ads3.AdCallback
import app.bounds.RectUtils
import app.callbacks.ThemeViewModelFactory
import app.common.ChannelActionIntent
import app.common.XmlName
import app.zoom.isBottomAligned
import app.zoom.isEndAligned
import app.zoom.isStartAligned
import app.zoom.isTopAligned
import app.core.AppContextHolder
import androidx.core.graphics.drawable.WrappedDrawable as TintWrappingDrawable
import androidx.core.graphics.drawable.WrappedDrawable as WrappingDrawable
import app.geometry.FloatRect
import app.geometry.OffsetOps
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras
import app.points.OffsetFactory
import app.scaling.ScaledRectCalculator
import app.schedule.StreamControl
import app.theme.CompositionLocals
import app.ui.base.InputContentLambda
import app.util2.CommonUtils
import app.zoom.AlignmentMode
import app.zoom.ContainerWhitespace
import app.zoom.ContentScaleMode
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import java.io.Serializable
import java.lang.Long.numberOfTrailingZeros
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.reflect.KClass

/**
 * Every open member has a do-nothing default (null, false or an empty body), so a subclass
 * overrides only the members it needs.
 */
abstract class AppUtils {
    open fun findConstructor(clazz: Class<*>): Constructor<*>? = null

    open fun findFieldMethod(clazz: Class<*>, field: Field?): Method? = null

    open fun getFieldNames(clazz: Class<*>?): Array<String?>? = null

    open fun isCompatible(clazz: Class<*>?): Boolean = false

    open fun applyStyle(style: Int) {}

    open fun applyTypeface(typeface: Typeface?, flag: Boolean) {}

    companion object {
        /**
         * Volatile so that a value assigned on one thread is seen by readers on other threads;
         * nothing in this file reads or assigns it.
         */
        @Volatile
        var adCallback: AdCallback? = null

        /**
         * Cache for getWorkManager, written only inside its synchronized block; volatile is what
         * lets the unlocked first read in that double-checked pattern see a fully published
         * instance.
         */
        @Volatile
        var workManager: androidx.work.WorkManager? = null

        fun walkViewParents(
            originalConnection: InputConnection?,
            outAttrs: EditorInfo,
            targetView: TextView,
        ) {
            // Walks up the parent chain while a connection exists and no hint text is set.
            if (originalConnection != null && outAttrs.hintText == null) {
                var parent = targetView.parent
                while (parent is View) {
                    parent = (parent as View).parent
                }
            }
        }

        fun flushStream(flushable: StreamControl) {
            flushable.flush()
        }

        /**
         * Returns the product, or Long.MAX_VALUE or Long.MIN_VALUE when it would overflow. The
         * summed leading-zero counts of each operand and its complement measure how many
         * significant bits the two operands have together. Above 65 the product always fits, so
         * the plain multiply is exact. For example, 3 and 5 give 62 + 0 + 61 + 0 = 123.
         */
        fun saturatedMultiply(left: Long, right: Long): Long {
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(left) +
                    java.lang.Long.numberOfLeadingZeros(left.inv()) +
                    java.lang.Long.numberOfLeadingZeros(right) +
                    java.lang.Long.numberOfLeadingZeros(right.inv())
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return left * right
            }
            // saturated value carrying the sign of the exact product
            val limit = ((left xor right) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE
            // Below 64 the product cannot fit and is saturated at once. For example, 2^40 times
            // 2^40 gives 23 + 0 + 23 + 0 = 46, so the result is MAX_VALUE. MIN_VALUE times a
            // negative is caught separately because MIN_VALUE * -1 wraps back to MIN_VALUE. The
            // non-short-circuit or/and evaluate both sides, which has no side effects here.
            if ((leadingZeros < Long.SIZE_BITS) or ((right == Long.MIN_VALUE) and (left < 0L))) {
                return limit
            }
            val result = left * right
            // Only totals of 64 or 65 reach this point, where overflow is possible but not
            // certain, so the product is checked by dividing it back. The left != 0 test keeps the
            // check from dividing by zero.
            if (left != 0L && result / left != right) {
                return limit
            }
            return result
        }

        /**
         * Operands of opposite sign can never overflow, so their sum is returned directly. With
         * equal signs, overflow shows up as a result whose sign differs from left. For example,
         * MAX_VALUE + 1 wraps to MIN_VALUE, which makes left xor result negative, so the call
         * throws.
         */
        fun checkedAdd(left: Long, right: Long): Long {
            val result = left + right
            return when {
                left xor right < 0 -> result
                left xor result >= 0 -> result
                else -> throw ArithmeticException("overflow: checkedAdd($left, $right)")
            }
        }

        /**
         * The lengths are summed as a Long so that the int-range test sees the true total and not
         * a wrapped int. A null array throws at the !! operator. With no arguments the total is 0.
         */
        fun concatLongArrays(vararg arrays: LongArray): LongArray? {
            var length = 0L
            for (array: LongArray? in arrays) length += array!!.size.toLong()
            AppContextHolder.checkArgument(
                length == length.toInt().toLong(),
                "the total number of elements (%s) in the arrays must fit in an int",
                length
            )
            // Copies the arrays in argument order; pos is the next free index and ends equal to
            // the total length.
            val result = LongArray(length.toInt())
            var pos = 0
            for (array: LongArray? in arrays) {
                System.arraycopy(array, 0, result, pos, array!!.size)
                pos += array.size
            }
            return result
        }

        /**
         * Widens an int array to a long array, returns a long array as is and anything else as null.
         */
        fun toLongArray(data: Serializable?): LongArray? {
            // Each int is sign-extended. For example, [1, -2] becomes [1L, -2L].
            return if (data is IntArray) {
                val ints: IntArray = data
                val longs = LongArray(ints.size)
                for (i in ints.indices) {
                    longs[i] = ints[i].toLong()
                }
                longs
            } else {
                if (data is LongArray) data else null
            }
        }

        /**
         * Returns `a` divided by `b`, rounded as [mode] requires.
         */
        fun divideRounded(a: Long, b: Long, mode: RoundingMode): Long {
            // Kotlin's / truncates toward zero, so result starts as the quotient rounded toward
            // zero and remainder takes the sign of a. A b of 0 throws ArithmeticException here,
            // before any rounding.
            var result: Long = a / b
            val remainder: Long = a - b * result
            if (remainder == 0L) {
                return result
            }
            // sign of the exact quotient, either -1 or +1
            val increment = 1 or ((a xor b) shr (Long.SIZE_BITS - 1)).toInt()
            // Incrementing moves result one step away from zero in the quotient's direction. For a
            // = -7 and b = 2, a xor b is negative, so increment is -1 and result -3 can become -4.
            val shouldIncrement: Boolean
            when (mode) {
                // Reaching this branch means the remainder is already known to be non-zero, so
                // UNNECESSARY always throws here.
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    shouldIncrement = false
                }
                RoundingMode.DOWN -> shouldIncrement = false
                RoundingMode.UP -> shouldIncrement = true
                // Truncation already rounds negative quotients upward, so CEILING moves only
                // positive ones. For -7 / 2, CEILING keeps -3 and FLOOR gives -4.
                RoundingMode.CEILING -> shouldIncrement = increment > 0
                RoundingMode.FLOOR -> shouldIncrement = increment < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = abs(remainder)
                    // Computes 2|r| - |b| without the doubling, which could overflow. Its sign
                    // tells whether the remainder is below, on or above half the divisor. For 7 /
                    // 2, r = 1 and the value is 0, a tie: HALF_UP and HALF_EVEN (3 is odd) give 4,
                    // while HALF_DOWN keeps 3. For 5 / 2, HALF_EVEN keeps the even 2.
                    val cmpRemToHalfDivisor = absRem - (abs(b) - absRem)
                    shouldIncrement =
                        if (cmpRemToHalfDivisor == 0L) { // exactly on the half mark
                            mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && result and 1L != 0L)
                        } else {
                            cmpRemToHalfDivisor > 0 // closer to the higher value
                        }
                }
                else -> throw AssertionError()
            }
            if (shouldIncrement) {
                result += increment.toLong()
            }
            return result
        }

        fun computeScaledSize(
            srcSize: Long,
            dstSize: Long,
            contentScale: ContentScaleMode,
            alignment: AlignmentMode,
            rotation: Int
        ): FloatRect {
            // An unspecified source or destination size gives FloatRect.EMPTY with no rotation
            // check. Otherwise any multiple of 90, including negatives such as -90, passes; 45
            // throws. The fitted rect comes from ScaledRectCalculator's rect value.
            return if (!AppContextHolder.isUnspecified(srcSize) && !AppContextHolder.isUnspecified(dstSize)) {
                if (rotation % 90 != 0) {
                    throw IllegalArgumentException("rotation must be multiple of 90")
                } else {
                    ScaledRectCalculator(srcSize, dstSize, contentScale, alignment, rotation).rect.value
                }
            } else {
                FloatRect.EMPTY
            }
        }

        /**
         * Moves [currentOffset] from [currentScale] to [targetScale] around [centroid], applying [pan].
         */
        fun computeTransformOffset(
            currentScale: Float,
            currentOffset: Long,
            targetScale: Float,
            centroid: Long,
            pan: Long
        ): Long {
            // Converts the current screen offset into content coordinates: the content point under
            // the centroid is -offset/currentScale + centroid/currentScale.
            val offset = OffsetOps.plus(
                OffsetOps.times(OffsetOps.div(currentOffset, currentScale), -1.0f),
                OffsetOps.div(centroid, currentScale)
            )
            // rotation angle is fixed at zero degrees
            val radians = 0.0f * Math.PI / 180
            // With a zero angle, cos is 1 and sin is 0, so rotatedX and rotatedY equal the
            // components of offset.
            val rotatedX = (cos(radians) * OffsetOps.x(offset) - sin(radians) * OffsetOps.y(offset)).toFloat()
            val rotatedY = (cos(radians) * OffsetOps.y(offset) + sin(radians) * OffsetOps.x(offset)).toFloat()
            // Rebuilds the offset at targetScale so the same content point stays under the
            // centroid, shifted by the pan. For example, scale 1, offset (0,0), target 2, centroid
            // (100,100) and no pan give -((100,100) - (50,50)) * 2 = (-100,-100): content point
            // 100 lands at 200 - 100 = 100.
            val result = OffsetOps.times(
                OffsetOps.times(
                    OffsetOps.minus(
                        OffsetFactory.create(rotatedX, rotatedY),
                        OffsetOps.plus(OffsetOps.div(centroid, targetScale), OffsetOps.div(pan, currentScale))
                    ),
                    targetScale
                ),
                -1.0f
            )
            // Float == is an IEEE comparison, so this also matches +0f. Any zero component sends
            // the result through normalizeNegativeZero.
            return if (OffsetOps.x(result) == -0.0f || OffsetOps.y(result) == -0.0f) {
                OffsetFactory.create(
                    CommonUtils.normalizeNegativeZero(OffsetOps.x(result)),
                    CommonUtils.normalizeNegativeZero(OffsetOps.y(result))
                )
            } else {
                result
            }
        }

        /**
         * Reads the single attribute styleAttr from the platform Animation_Activity style. It
         * returns the referenced resource id, or -1 when the style does not define it, and
         * getResourceName maps -1 to "UNKNOWN". recycle must come after the read, because it
         * returns the TypedArray to the system pool.
         */
        fun getResourceId(styleAttr: Int, context: Context): Int {
            val attrs = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(styleAttr)
            )
            val id = attrs.getResourceId(0, -1)
            attrs.recycle()
            return id
        }

        /**
         * Returns the allowed pan offsets for dstSize content shown inside a srcSize container at
         * the given zoom scale. left and top hold the minimum x and y offsets, and right and
         * bottom hold the maxima. An unspecified size on either side gives FloatRect.EMPTY.
         */
        fun computeContainerPadding(
            srcSize: Long,
            dstSize: Long,
            contentScale: ContentScaleMode,
            alignment: AlignmentMode,
            rotation: Int,
            scale: Float,
            limitPadding: Boolean,
            containerWhitespace: ContainerWhitespace
        ): FloatRect {
            if (!AppContextHolder.isUnspecified(srcSize) && !AppContextHolder.isUnspecified(dstSize)) {
                // Each require throws IllegalArgumentException; both checks run before any
                // geometry.
                require(rotation % 90 == 0) {
                    "rotation must be multiple of 90, rotation=$rotation"
                }

                require(
                    containerWhitespace.left >= 0f && containerWhitespace.top >= 0f &&
                            containerWhitespace.right >= 0f && containerWhitespace.bottom >= 0f
                ) {
                    "containerWhitespace must be greater than or equal to 0f, containerWhitespace=$containerWhitespace"
                }

                // The destination is rotated first and then fitted with rotation 0, so the
                // rotation is not applied a second time inside computeScaledSize.
                val rotateDstSize = AppContextHolder.rotatedSize(rotation, dstSize)
                val scaledDstSize = computeScaledSize(
                    srcSize,
                    rotateDstSize,
                    contentScale,
                    alignment,
                    0
                )

                val coerceScaledDstSize = if (limitPadding) {
                    // limit the scaledDstSize within the srcSize
                    RectUtils.limitRectToSize(
                        scaledDstSize,
                        AppContextHolder.toRect(srcSize),
                    )
                } else {
                    scaledDstSize
                }

                // container size unpacked from srcSize
                val containerSize = IntSize(
                    srcSize.shr(32).toInt(),
                    srcSize.and(0xffffffff).toInt()
                )
                // The container size was unpacked from srcSize with width in the high 32 bits and
                // height in the low 32. For example, (1080 shl 32) or 1920 means 1080 x 1920. The
                // fitted rect is multiplied by scale to get the content's extent at the current
                // zoom.
                val minScaledContainerLeft =
                    coerceScaledDstSize.left * scale
                val minScaledContainerTop =
                    coerceScaledDstSize.top * scale
                val minScaledContainerRight =
                    coerceScaledDstSize.right * scale
                val minScaledContainerBottom =
                    coerceScaledDstSize.bottom * scale
                val scaledContainerWidth =
                    minScaledContainerRight - minScaledContainerLeft
                val scaledContainerHeight =
                    minScaledContainerBottom - minScaledContainerTop
                // Rounding before the comparison lets float noise such as 1079.9998 count as
                // filling a 1080-wide container.
                val scaledContainerIntWidth =
                    scaledContainerWidth.roundToInt()
                val scaledContainerIntHeight =
                    scaledContainerHeight.roundToInt()
                // Example: a 1000-wide container with content spanning 0 to 2000 gives the range
                // -1000..0. coerceAtMost keeps start no greater than end. For content 500 wide at
                // left 0, start alignment gives 0..0, end alignment gives 500..500 and centering
                // gives 250..250.
                val minScaledDstLeft = if (scaledContainerIntWidth >= containerSize.width) {
                    // The scaled content is at least as wide as the container, so it can be scrolled
                    // between its right edge meeting the container's right edge and its left edge at 0.
                    (-1f * (minScaledContainerRight - containerSize.width))
                        .coerceAtMost(-1f * minScaledContainerLeft)
                        .rangeTo(-1f * minScaledContainerLeft)
                } else {
                    // The scaled content is narrower than the container
                    // and is placed according to `alignment`.
                    when {
                        isStartAligned(
                            alignment
                        ) -> {
                            // A range whose two ends are equal means the content cannot be panned
                            // on this axis.
                            0f.rangeTo(0f)
                        }
                        isEndAligned(
                            alignment
                        ) -> {
                            (-1f * (minScaledContainerRight - containerSize.width)).rangeTo(
                                -1f * (minScaledContainerRight - containerSize.width)
                            )
                        }
                        else -> {
                            (-1f * (minScaledContainerLeft - (containerSize.width - scaledContainerWidth) / 2.0f)).rangeTo(
                                -1f * (minScaledContainerLeft - (containerSize.width - scaledContainerWidth) / 2.0f)
                            )
                        }
                    }
                }

                // Applies the same rules vertically. Content at least as tall as the container may
                // scroll; shorter content is pinned to the top, to the bottom or to the centre
                // according to alignment.
                val minScaledDstTop = if (scaledContainerIntHeight >= containerSize.height) {
                    (-1f * (minScaledContainerBottom - containerSize.height))
                        .coerceAtMost(-1f * minScaledContainerTop)
                        .rangeTo(-1f * minScaledContainerTop)
                } else {
                    when {
                        isTopAligned(
                            alignment
                        ) -> 0f.rangeTo(0f)
                        isBottomAligned(
                            alignment
                        ) -> (-1f * (minScaledContainerBottom - containerSize.height)).rangeTo(
                            -1f * (minScaledContainerBottom - containerSize.height)
                        )
                        else -> (-1f * (minScaledContainerTop - (containerSize.height - scaledContainerHeight) / 2.0f)).rangeTo(
                            -1f * (minScaledContainerTop - (containerSize.height - scaledContainerHeight) / 2.0f)
                        )
                    }
                }

                // In the filled case, -1f * 0f yields -0f, so both ends are normalized before the
                // whitespace arithmetic.
                val (minLeft, maxLeft) = CommonUtils.normalizeNegativeZero(minScaledDstLeft.start) to
                        CommonUtils.normalizeNegativeZero(minScaledDstLeft.endInclusive)
                val (minTop, maxTop) = CommonUtils.normalizeNegativeZero(minScaledDstTop.start) to
                        CommonUtils.normalizeNegativeZero(minScaledDstTop.endInclusive)

                // This is the empty gap on each side when the content is narrower than the
                // container, and 0 once it fills it. Only whitespace beyond that gap widens the
                // bounds. For example, a 1000-wide container and 500-wide content leave 250 per
                // side, so a left whitespace of 300 adds 50.
                val containerNotVisibleSize = (containerSize.width - scaledContainerWidth)
                    .coerceAtLeast(0f) / 2
                val containerNotVisibleHeight = (containerSize.height - scaledContainerHeight)
                    .coerceAtLeast(0f) / 2
                val (leftWhiteSpace, rightWhiteSpace) =
                    (containerWhitespace.left - containerNotVisibleSize)
                        .coerceAtLeast(0f) to
                            (containerWhitespace.right - containerNotVisibleSize)
                                .coerceAtLeast(0f)
                // Applies the same deduction to top and bottom whitespace, using the vertical gap.
                val (topWhiteSpace, bottomWhiteSpace) =
                    (containerWhitespace.top - containerNotVisibleHeight)
                        .coerceAtLeast(0f) to
                            (containerWhitespace.bottom - containerNotVisibleHeight)
                                .coerceAtLeast(0f)

                // The whitespace on one side widens the bound on the opposite side.
                return FloatRect(
                    CommonUtils.normalizeNegativeZero(minLeft - rightWhiteSpace),
                    CommonUtils.normalizeNegativeZero(minTop - bottomWhiteSpace),
                    CommonUtils.normalizeNegativeZero(maxLeft + leftWhiteSpace),
                    CommonUtils.normalizeNegativeZero(maxTop + topWhiteSpace)
                )
            } else {
                return FloatRect.EMPTY
            }
        }

        /**
         * XORs the high and low 32-bit halves, with the unsigned shift keeping the high bits from
         * sign-extending. For example, (1 shl 32) or 5 hashes to 1 xor 5 = 4.
         */
        fun longHash(value: Long): Int {
            val x = value.toULong()
            return ((x xor (x shr 32)).toUInt()).toInt()
        }

        /**
         * The -1 fallback from getResourceId becomes "UNKNOWN". Any failure to look up the name,
         * such as an id with no entry, returns "?" followed by the id, for example "?42".
         */
        fun getResourceName(id: Int, context: Context): String {
            return try {
                if (id != -1) {
                    context.resources.getResourceEntryName(id)
                } else {
                    "UNKNOWN"
                }
            } catch (e: Exception) {
                "?$id"
            }
        }

        fun getViewResourceName(view: View): String {
            return try {
                // A view without an id, or with an id that has no entry name, makes the lookup
                // throw and gives "UNKNOWN".
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }
        }

        // A wrapping drawable yields no inner drawable here.
        fun unwrapDrawable(drawable: Drawable?): Drawable? {
            val unwrapped = if (drawable is WrappingDrawable) {
                drawable as TintWrappingDrawable
                null
            } else {
                drawable
            }
            return unwrapped
        }

        /**
         * Returns the longer side first and the shorter second, in dp, whatever the orientation.
         * API 30 and above measures the current window bounds, while older versions use the
         * deprecated display metrics. For example, 1080 x 2400 px at density 2.75 gives about
         * (872.7, 392.7).
         */
        fun getScreenDimensions(context: Context): Pair<Float, Float> {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            val density = context.resources.displayMetrics.density

            val (widthPixels, heightPixels) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                val width = bounds.width()
                val height = bounds.height()

                if (width > height) {
                    width to height
                } else {
                    height to width
                }
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)

                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels

                if (width > height) {
                    width to height
                } else {
                    height to width
                }
            }
            return widthPixels / density to heightPixels / density
        }

        fun getCallerLocation(): String? {
            val stackTrace = Throwable().stackTrace
            val callerElement = stackTrace[1]
            return ".(" + callerElement.fileName + ":" + callerElement.lineNumber + ")"
        }

        fun gcd(a: Long, b: Long): Long {
            CommonUtils.checkNonNegative(a, "a")
            CommonUtils.checkNonNegative(b, "b")
            // By definition gcd(0, b) = b, and gcd(0, 0) returns 0.
            if (a == 0L) {
                return b
            } else if (b == 0L) {
                return a
            }

            // Binary GCD (Stein's algorithm)
            val aTwos = numberOfTrailingZeros(a)
            var aTmp = a shr aTwos // a is now an odd number to make sure that the loop below terminates

            // Each operand is stripped of its factors of two. The common power of two is the
            // smaller count, which is shifted back in on return.
            val bTwos = numberOfTrailingZeros(b)
            var bTmp = b shr bTwos
            while (aTmp != bTmp) {
                // both aTmp and bTmp are odd
                val delta = aTmp - bTmp
                val minDeltaOrZero = (delta shr (Long.SIZE_BITS - 1)) and delta
                aTmp = delta - minDeltaOrZero - minDeltaOrZero
                bTmp += minDeltaOrZero
                // The difference of two odd numbers is even, so this shift makes aTmp odd again,
                // as the next step needs.
                aTmp = aTmp shr numberOfTrailingZeros(aTmp)
            }

            return aTmp shl min(aTwos, bTwos)
        }

        /**
         * API 34 and above use the typed getter; older versions read the value untyped and keep it
         * only if it is an ActivityResult. In both cases a missing key or a value of another type
         * gives null.
         */
        fun Bundle.getParcelableCompat(key: String): Any? =
            if (Build.VERSION.SDK_INT >= 34) {
                getParcelable(key, ActivityResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(key)?.takeIf { ActivityResult::class.java.isInstance(it) }
            }

        /** Forgets the first-time stamp that shouldTriggerThreshold keeps for this user and event. */
        fun deleteThresholdTimePrefs(userId: String, eventKey: String, context: Context) {
            context.getSharedPreferences("threshold_timer_prefs", Context.MODE_PRIVATE)
                .edit().remove("key_first_time_${userId}_$eventKey").apply()
        }

        /** Shows the image at [model] (a file, path or uri), fitted into [modifier]. */
        @Composable
        fun createImage(model: Any?, modifier: Modifier) {
            AsyncImage(model = model, contentDescription = null, modifier = modifier)
        }

        /**
         * Returns true on the first call for a user and event pair and after that only once more
         * than 24 hours have passed since the last true. The stamp is rewritten only on a true
         * result. For example, after a trigger at 09:00, a call at 08:59 the next day returns
         * false and one at 09:01 returns true. A difference of exactly 86,400,000 ms still returns
         * false.
         */
        fun shouldTriggerThreshold(context: Context, userId: String, eventKey: String): Boolean {
            // 初始化 SharedPreferences
            val prefs = context.getSharedPreferences("threshold_timer_prefs", Context.MODE_PRIVATE)

            // 获取当前时间（毫秒）
            val currentTime = System.currentTimeMillis()

            // 生成唯一的 Key
            val storageKey = "key_first_time_${userId}_$eventKey"

            // 获取上次记录的第一次时间，如果没有则返回 -1
            val lastTime = prefs.getLong(storageKey, -1L)

            // 逻辑判断
            val shouldTrigger = if (lastTime == -1L) {
                // 情况1：没有记录，回调首次
                true
            } else if ((currentTime - lastTime) > 24 * 60 * 60 * 1000L) {
                // 情况2：时间差超过 24 小时，回调首次
                true
            } else {
                // 情况3：在 24 小时内，不回调
                false
            }

            // 如果需要回调，更新存储的时间戳
            if (shouldTrigger) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a call right after this one already sees the new stamp.
                prefs.edit().putLong(storageKey, currentTime).apply()
            }

            return shouldTrigger
        }

        /**
         * The checks run in this order, so a detached view reports "notAttached" even if it is
         * also gone. Null means attached, VISIBLE and non-zero alpha. The visibility of ancestor
         * views is not consulted.
         */
        fun getNotVisibleReason(view: View): String? {
            return when {
                !view.isAttachedToWindow -> "notAttached"
                view.visibility == View.GONE -> "viewGone"
                view.visibility == View.INVISIBLE -> "viewInvisible"
                view.visibility != View.VISIBLE -> "viewNotVisible"
                view.alpha == 0f -> "viewAlphaZero"
                else -> null
            }
        }

        fun openSearchChannel(context: Context, pluginData: ChannelListViewItem?) {
            // The target activity is named by a string, so this class needs no compile-time
            // reference to it. The item is attached as an extra only when it is non-null.
            val intent = Intent().setClassName(context, "com.cloud.sophon.android.android.activities.channel.detail.search.SearchChannelActivity")
            pluginData?.let {
                intent.putExtra("extra_channel_data_item_type", it)
            }
            context.startActivity(intent)
        }

        fun XmlName.describeElement(index: Int): String {
            // A ChannelActionIntent element is shown as its element name followed by its variant
            // values, for example "mode(A | B)". Any other element falls back to the string form
            // of its label.
            val element = decompose(index)
            return when (element) {
                is ChannelActionIntent ->
                    element.variants.values.joinToString(
                        " | ",
                        "${info.descriptor.getElementName(index)}(",
                        ")",
                        transform = {
                            it.toString()
                        },
                    )
                else -> element.label().toString()
            }
        }

        /**
         * With at least one item, the offset moves to the middle of the box. For example, offset
         * 10 and boxSize 40 give 30. With none, it is returned unchanged; centerOffsetOr returns
         * the fallback in that case instead.
         */
        fun centerOffset(offset: Float, boxSize: Float, size: Int): Float {
            return if (size > 0) boxSize / 2.0f + offset else offset
        }

        fun centerOffsetOr(fallback: Float, offset: Float, size: Int, boxSize: Float): Float {
            return if (size > 0) boxSize / 2.0f + offset else fallback
        }

        fun totalSpacing(offset: Float, spacing: Float, size: Int): Float {
            // Items are separated by one gap fewer than their count. For example, 4 items with
            // spacing 8 and offset 2 give 26. A size of 0 or below adds no gaps.
            return offset + spacing * maxOf(0, size - 1)
        }

        fun applyWatermark(
            pagRequest: PAGRequest,
            pAdSlotId: String?,
            mAdConfig: MediationAdConfiguration,
        ) {
            // TextUtils.isEmpty treats null as empty, so a missing slot id or watermark leaves the
            // request untouched.
            if (TextUtils.isEmpty(pAdSlotId)) return
            val watermark = mAdConfig.watermark
            if (TextUtils.isEmpty(watermark)) return

            // An existing extra-info map is reused so its other entries survive. A new map is
            // created when there is none, which is why the map is set back on the request
            // afterwards.
            val extraInfo: MutableMap<String, Any> = pagRequest.extraInfo ?: HashMap()

            extraInfo["admob_watermark"] = watermark
            pagRequest.extraInfo = extraInfo
        }

        @Composable
        fun <VM : ViewModel> composeViewModel(
            modelClass: KClass<VM>,
            owner: ViewModelStoreOwner,
            factory: ThemeViewModelFactory?,
            extras: ViewModelExtras,
        ): VM {
            // Picks the provider by precedence: the explicit factory, then the owner's default
            // factory, then the owner alone. In the last case the extras are not passed. The
            // indexed get returns the instance already stored for this class or creates one, so
            // repeated calls with the same owner share one view model.
            val provider =
                if (factory != null) {
                    ViewModelProvider.create(owner.viewModelStore, factory, extras)
                } else if (owner is HasDefaultViewModelProviderFactory) {
                    ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
                } else {
                    ViewModelProvider.create(owner)
                }
            return provider[modelClass]
        }

        @JvmStatic
        @Composable
        fun confirmationDialog(
            title: String?,
            message: String,
            dismissText: String? = stringResource(R.string.dialog_cancel),
            confirmText: String?,
            isEnabled: Boolean,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            val themeState = CompositionLocals.LocalAppColors.current
            // Confirming runs onConfirm and then onDismiss, so callers do not have to close the
            // dialog themselves. An outside tap or back press calls only onDismiss. A null title
            // or button text is shown as an empty string.
            AlertDialog(
                containerColor = themeState.dialogContainerColor,
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton(onClick = { onConfirm(); onDismiss() }, colors = ButtonDefaults.textButtonColors(contentColor = themeState.confirmTextColor)) { Text(confirmText ?: "") } },
                dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText ?: "", color = themeState.textSecondary) } },
                title = { InputContentLambda(title ?: "", themeState) },
                text = { InputContentLambda(message, themeState) },
            )
        }

        fun addComposableRoute(
            builder: NavGraphBuilder,
            route: String,
            enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
            exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        ) {
            // pop transitions reuse the enter and exit transitions
            builder.composable(
                route,
                enterTransition = enterTransition,
                exitTransition = exitTransition,
                popEnterTransition = enterTransition,
                popExitTransition = exitTransition,
                content = content,
            )
        }

        fun tintDrawable(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        fun getWorkManager(context: Context): androidx.work.WorkManager {
            // Only the application context is kept, so the cached WorkManager does not hold a
            // reference to an activity. After the first call, later calls return the cached
            // instance without taking the lock.
            val applicationContext = context.applicationContext
            return workManager ?: synchronized(AppUtils::class.java) {
                workManager ?: androidx.work.WorkManager.getInstance(applicationContext).also {
                    workManager = it
                }
            }
        }

        fun closeStream(closeable: StreamControl) {
            closeable.close()
        }

    }

}
