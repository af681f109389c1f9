/*
 * Collects the layout, spacing, inset, composer and logging helpers that other packages reach
 * through their ModifierHelpers aliases. Most names forward to one base helper each:
 * fullWidthHeight for sized bands, itemPadding for padding pairs, roundCorners for clipping,
 * verticalSpacer for spacers and logMessage for error logs. Changing a base helper therefore
 * changes every name that forwards to it. Sizes arrive as Number and are turned into Float dp.
 */
package app.ui.helpers

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Small layout and logging helpers that the screens call (the other packages' ModifierHelpers point here).
 * Sizes are in dp. The helpers that take (size, modifier, fraction, defaults, marker) are the decompiled form
 * of `modifier.fillMaxWidth(fraction).height(size)`: bit 1 of defaults keeps the full width.
 */
object ModifierHelpers {
    /**
     * The tag on every line that log and logMessage write.
     */
    private const val TAG = "ModifierHelpers"

    // Width and height
    fun fullWidthHeight(height: Number, modifier: Modifier, fraction: Float = 1f, defaults: Int = 1, marker: Any? = null): Modifier =
        modifier.fillMaxWidth(if (defaults and 1 != 0) 1f else fraction).height(height.toFloat().dp)
    /**
     * Forwards to fullWidthHeight. For example (48, m, 0.5f, 0) gives half the width and 48 dp.
     * With defaults left at 1, the width is full whatever fraction is passed.
     */
    fun fillWidthModifier(height: Number, modifier: Modifier, fraction: Float = 1f, defaults: Int = 1, marker: Any? = null) =
        fullWidthHeight(height, modifier, fraction, defaults, marker)
    fun sizedModifier(height: Number, modifier: Modifier, fraction: Float = 1f, defaults: Int = 1, marker: Any? = null) =
        fullWidthHeight(height, modifier, fraction, defaults, marker)
    fun withDefaults(height: Number, modifier: Modifier, fraction: Float = 1f, defaults: Int = 1, marker: Any? = null) =
        fullWidthHeight(height, modifier, fraction, defaults, marker)
    fun fraction(height: Number, modifier: Modifier, fraction: Float = 1f) = fullWidthHeight(height, modifier, fraction)
    /**
     * percent is divided by 100f, so 50 gives half the width; with an Int divisor, 50 / 100 would
     * give 0.
     */
    fun widthPercent(percent: Int, modifier: Modifier): Modifier = modifier.fillMaxWidth(percent / 100f)
    /**
     * Fills the width first, then pads inside it by dp on the left and the right.
     */
    fun Modifier.paddedFillWidth(dp: Float): Modifier = fillMaxWidth().padding(horizontal = dp.dp)
    /**
     * Starts from a fresh Modifier, so nothing chained before it is kept; sized applies the same
     * size to a given modifier instead.
     */
    fun iconSizeModifier(size: Float): Modifier = Modifier.size(size.dp)
    fun sized(sizeDp: Float, modifier: Modifier): Modifier = modifier.size(sizeDp.dp)

    // Padding and corners
    fun withPadding(modifier: Modifier, padding: Dp): Modifier = modifier.padding(padding)
    /**
     * horizontal may be any Number and is converted to dp, while vertical is already a Dp.
     */
    fun itemPadding(horizontal: Number, modifier: Modifier, vertical: Dp): Modifier =
        modifier.padding(horizontal = horizontal.toFloat().dp, vertical = vertical)
    fun paddedModifier(horizontal: Number, modifier: Modifier, vertical: Dp) = itemPadding(horizontal, modifier, vertical)
    fun paddedBox(horizontal: Number, modifier: Modifier, vertical: Dp) = itemPadding(horizontal, modifier, vertical)
    /**
     * Adds padding dp on all four sides.
     */
    fun floatButtonStyle(padding: Int, modifier: Modifier): Modifier = modifier.padding(padding.dp)
    /**
     * Clips the content to corners of radius dp, so anything drawn outside the rounded shape is
     * cut.
     */
    fun roundCorners(modifier: Modifier, radius: Int): Modifier = modifier.clip(RoundedCornerShape(radius.dp))
    fun roundedCorners(modifier: Modifier, shape: Int) = roundCorners(modifier, shape)
    /**
     * Takes the radius first, the reverse order of roundCorners.
     */
    fun roundClip(radius: Int, modifier: Modifier) = roundCorners(modifier, radius)

    // Status bar inset
    @Composable
    fun topPadding(insets: WindowInsets.Companion): Dp = insets.statusBars.asPaddingValues().calculateTopPadding()
    /**
     * The status bar's top inset as a Dp, read during composition from the current window insets;
     * topPadding gives the same value.
     */
    @Composable
    fun topInsetPadding(insets: WindowInsets.Companion): Dp = topPadding(insets)

    // Spacers
    @Composable
    fun verticalSpacer(dpValue: Number, modifier: Modifier = Modifier) = Spacer(modifier.height(dpValue.toFloat().dp))
    /**
     * This name and the spacer names below all forward to verticalSpacer, which draws an empty
     * Spacer of that height on the given modifier.
     */
    @Composable
    fun VerticalSpacer(height: Number, modifier: Modifier = Modifier) = verticalSpacer(height, modifier)
    @Composable
    fun spacer(height: Number, modifier: Modifier = Modifier) = verticalSpacer(height, modifier)
    @Composable
    fun spacerHeight(height: Number, modifier: Modifier = Modifier) = verticalSpacer(height, modifier)
    @Composable
    fun addSpacer(height: Number, modifier: Modifier = Modifier) = verticalSpacer(height, modifier)
    /** A spacer, then the state's current value. */
    @Composable
    fun <T> spacerThenValue(height: Number, modifier: Modifier, state: State<T>): T {
        // The spacer is emitted before the state is read. Reading state.value here makes a later
        // change of the state recompose this caller.
        verticalSpacer(height, modifier)
        return state.value
    }

    /** Opens a replace group with the key and gives the composer's remembered value at that slot. */
    @JvmStatic
    fun rememberValue(composer: Composer, key: Int): Any? {
        // Starts a replace group that the caller has to close with endReplaceGroup on the same
        // composer. The value returned is Composer.Empty while nothing is remembered at that slot
        // yet.
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    // Text and logging
    fun describe(value: Any?): String = value.toString()
    /** The name of an HTTP flag's value type; any other code gives "null". */
    fun typeName(type: Int): String = when (type) {
        // For example typeName(4) gives "STRING", and typeName(0) gives the text "null", not a
        // null reference.
        1 -> "BOOL"
        2 -> "INT"
        3 -> "FLOAT"
        4 -> "STRING"
        5 -> "BYTES"
        else -> "null"
    }
    /**
     * Joins message and detail with no separator and logs them at debug level; a null detail is
     * appended as the text null.
     */
    fun log(message: String, detail: String?) { Log.d(TAG, message + detail) }
    /**
     * The same join at error level; the three names below forward here.
     */
    fun logMessage(message: String, detail: String?) { Log.e(TAG, message + detail) }
    fun logPrefixed(message: String, detail: String?) = logMessage(message, detail)
    fun logError(message: String, detail: String?) = logMessage(message, detail)
    fun concat(message: String, detail: String?) = logMessage(message, detail)
}
