/*
 * Collects stateless top-level helpers: rounded-background modifiers, one-parameter analytics
 * logging, Compose node and group bookkeeping, a barcode format lookup, small arithmetic,
 * StringBuilder concatenation wrappers and Ktor request setup. None of them keeps state, so each
 * result depends only on its arguments. The Composer and DrawContext helpers only close or update
 * nodes, groups or canvas saves, so they must run where those are already open.
 */
@file:JvmName("ComposeHelperKt")
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import analytics.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.Url
import io.ktor.http.takeFrom
import kotlin.jvm.internal.Intrinsics

/**
 * The radius is read as dp, so a radius of 8 gives corners of 8.dp.
 */
fun Modifier.backgroundRounded(radius: Float, color: Color): Modifier =
    this.background(color, RoundedCornerShape(radius.dp))

/**
 * Takes the same values in a different argument order and delegates to the modifier extension
 * above.
 */
fun backgroundRounded(cornerRadius: Float, modifier: Modifier, backgroundColor: Color): Modifier =
    modifier.backgroundRounded(cornerRadius, backgroundColor)

/** The same background under the argument names that some screens use; the corner is 12 unless given. */
fun Modifier.backgroundRounded(backgroundColor: Color, corner: Float = 12f): Modifier =
    backgroundRounded(radius = corner, color = backgroundColor)

/**
 * This does not set a map entry. It logs eventName once, with a one-entry parameter map built from
 * key and value.
 */
fun setMapEntry(key: String, value: String, tracker: AnalyticsTracker, eventName: String) {
    tracker.logEvent(eventName, mapOf(key to value))
}

fun logSingleParamEvent(key: String, value: String, tracker: AnalyticsTracker, eventName: String) = setMapEntry(key, value, tracker, eventName)

/**
 * The caller must have three nodes open. The result only reports whether a composition trace is
 * running.
 */
fun endTripleNode(composer: Composer): Boolean { composer.endNode(); composer.endNode(); composer.endNode(); return isTraceInProgress() }

/**
 * The replace group must be the innermost open item, because it is closed before its enclosing
 * node.
 */
fun endReplaceAndNode(composer: Composer): Boolean { composer.endReplaceGroup(); composer.endNode(); return isTraceInProgress() }

/**
 * Maps 1 to 17 to format names, so 12 gives "QR_CODE". Any other value, including 0 or a negative,
 * gives the four-letter text "null" and not a null reference.
 */
fun barcodeFormatName(format: Int): String {
    return when (format) {
        1 -> "AZTEC"
        2 -> "CODABAR"
        3 -> "CODE_39"
        4 -> "CODE_93"
        5 -> "CODE_128"
        6 -> "DATA_MATRIX"
        7 -> "EAN_8"
        8 -> "EAN_13"
        9 -> "ITF"
        10 -> "MAXICODE"
        11 -> "PDF_417"
        12 -> "QR_CODE"
        13 -> "RSS_14"
        14 -> "RSS_EXPANDED"
        15 -> "UPC_A"
        16 -> "UPC_E"
        17 -> "UPC_EAN_EXTENSION"
        else -> "null"
    }
}

/**
 * For example, value 2, scale 3, offset 1 and factor 0.5 give (2*3+1)*0.5 = 3.5.
 */
fun scaleAndOffset(value: Float, scale: Float, offset: Float, factor: Float): Float = (value * scale + offset) * factor
/**
 * Uses the raw float bits, so equal floats hash alike. Int overflow wraps without error.
 */
fun hashFloat(value: Float, seed: Int, multiplier: Int): Int = (value.toBits() + seed) * multiplier

/**
 * The returned total is sum plus step and does not depend on the measured size. The placeable is
 * appended to the caller's list.
 */
fun measureAndAdd(measurable: Measurable, constraints: Constraints, placeables: ArrayList<Placeable>, sum: Int, step: Int): Int {
    placeables.add(measurable.measure(constraints)); return sum + step
}
/**
 * Overflow wraps modulo 2^64.
 */
fun multiplyULong(a: ULong, b: ULong): ULong = a * b

/**
 * The URL is set before block runs, so block can override it.
 */
fun buildRequest(url: String, block: HttpRequestBuilder.() -> Unit): HttpRequestBuilder =
    HttpRequestBuilder().apply { this.url(url); block() }
/**
 * Applies the modifier to the current node, then returns the state's current value.
 */
fun Composer.setModifierAndGetValue(companion: ComposeUiNode.Companion, modifier: Modifier, state: State<Any?>): Any? {
    Updater<ComposeUiNode>(this).set(modifier, companion.SetModifier)
    return state.value
}
/**
 * The modifier goes through this composer, while the group starts on groupComposer, which may be
 * the same one.
 */
fun Composer.setModifierAndStartReplaceGroup(companion: ComposeUiNode.Companion, modifier: Modifier, groupComposer: Composer, key: Int) {
    Updater<ComposeUiNode>(this).set(modifier, companion.SetModifier)
    groupComposer.startReplaceGroup(key)
}

/**
 * The number goes after the text even though it is the first argument, so (5, "x") gives "x5".
 */
fun concatIntString(offset: Int, accumulator: String): String = accumulator + offset
/**
 * Changes sb, and the returned string is the builder's whole content, not only what was appended.
 */
fun appendFloatChar(sb: StringBuilder, p: Float, char: Char): String = sb.append(p).append(char).toString()
fun appendIntString(sb: StringBuilder, position: Int, p1: String): String = sb.append(position).append(p1).toString()
fun appendInt(sb: StringBuilder, value: Int, suffix: String): String = appendIntString(sb, value, suffix)
fun buildWithInt(sb: StringBuilder, value: Int, suffix: String): String = appendIntString(sb, value, suffix)
fun closeWithInt(sb: StringBuilder, value: Int, suffix: String): String = appendIntString(sb, value, suffix)

fun concatLongString(offset: Long, accumulator: String): String = accumulator + offset
fun appendLongChar(sb: StringBuilder, p: Long, char: Char): String = sb.append(p).append(char).toString()

fun appendLongAndString(p: Long, ch: String, sb: StringBuilder): String = sb.append(p).append(ch).toString()
fun appendLong(value: Long, suffix: String, sb: StringBuilder): String = appendLongAndString(value, suffix, sb)
fun buildWithLong(value: Long, suffix: String, sb: StringBuilder): String = appendLongAndString(value, suffix, sb)

fun appendTwoStrings(sb: StringBuilder, ch: String, p: String): String = sb.append(ch).append(p).toString()
fun appendBooleanChar(sb: StringBuilder, p: Boolean, char: Char): String = sb.append(p).append(char).toString()
fun appendBooleanString(sb: StringBuilder, isLoading: Boolean, action: String): String = sb.append(isLoading).append(action).toString()
fun appendBoolean(sb: StringBuilder, value: Boolean, suffix: String): String = appendBooleanString(sb, value, suffix)
fun buildWithBoolean(sb: StringBuilder, value: Boolean, suffix: String): String = appendBooleanString(sb, value, suffix)
fun closeWithBoolean(sb: StringBuilder, value: Boolean, suffix: String): String = appendBooleanString(sb, value, suffix)
fun concatStringIntChar(feature: String, titleRes: Int, char: Char): String = feature + titleRes + char
fun concatThreeStrings(name: String, keyName: String, code: String): String = name + keyName + code

/**
 * The feature text comes first, so (3, "a", "b") gives "a3b".
 */
fun newBuilderIntStrings(titleRes: Int, feature: String, char: String): StringBuilder = StringBuilder(feature).append(titleRes).append(char)

// Checks both arguments against null under the given parameter names, then starts a builder with the text
fun newBuilderWithSuffix(value: CharSequence?, valueName: String, block: Function2<*, *, *>?, blockName: String, text: CharSequence): StringBuilder {
    // Throws with a message naming valueName when value is null. The next check does the same for
    // block.
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(block, blockName)
    // Only text ends up in the builder. Value and block are just checked.
    return StringBuilder().append(text)
}
/**
 * The order is ch first, then feature.
 */
fun concatTwoStrings(ch: String, feature: String): StringBuilder = StringBuilder().append(ch).append(feature)

// Compose node updater helpers
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun Composer.setNodeParams(companion: ComposeUiNode.Companion, measureFn: MeasurePolicy, thisComposer: Composer, localMap: CompositionLocalMap): (ComposeUiNode, Int) -> Unit {
    // The measure policy is set through this composer and the composition locals through
    // thisComposer. The key-hash setter is returned for the caller to apply.
    Updater<ComposeUiNode>(this).set(measureFn, companion.SetMeasurePolicy); Updater<ComposeUiNode>(thisComposer).set(localMap, companion.SetResolvedCompositionLocals)
    return companion.SetCompositeKeyHash
}
/**
 * Stores index as the remembered value, then has the composer apply block to the node with index1.
 */
fun Composer.rememberAndApply(index: Int, index1: Int, block: ComposeUiNode.(Int) -> Unit) { updateRememberedValue(index); apply(index1, block) }

// DrawContext helpers
fun restoreAndSetSize(drawContext: DrawContext, size: Size) {
    // Restore must match an earlier save on the same canvas, and the size is reset only after it.
    drawContext.canvas.restore(); drawContext.size = size
}

// URL builder
fun takeUrlAndInvoke(builder: HttpRequestBuilder, url: Url, block: HttpRequestBuilder.() -> Unit, blockReceiver: HttpRequestBuilder) {
    // Copies the URL's parts into builder's URL, then runs block on blockReceiver, which need not
    // be builder.
    builder.url.takeFrom(url); block(blockReceiver)
}
