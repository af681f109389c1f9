/*
 * Static helpers that each fold a short call sequence into one call, and they share no state. Some
 * join strings onto new or caller-supplied StringBuilders. Others send messages to zzea.zzf, an
 * o_2 logger or a mediation adapter. The rest build small Bundles, HashMaps and billing results,
 * read cursor values, or check whether a log level is enabled.
 */
package androidx.room

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils

import androidx.compose.runtime.Composer

import browser.BrowserViewModel

import com.android.billingclient.api.BillingResult
import com.applovin.impl.l4_2
import com.applovin.impl.sdk.o_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapters.ByteDanceMediationAdapter
import com.bytedance.sdk.component.adexpress.dynamic.Hk.fYF
import com.bytedance.sdk.openadsdk.SMe.mTK.phM
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzea

import org.json.JSONArray
import org.json.JSONObject

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

object a_2 {
    @JvmStatic
    fun j(a: String, b: String, c: String, d: String): String = a + b + c + d

    @JvmStatic
    fun r(r: Int, g: Int, b: Int, map: HashMap<String, Int>, key: String) {
        // Color.rgb packs the channels into an opaque ARGB int, so (255, 0, 0) stores 0xFFFF0000;
        // an existing entry under key is replaced.
        map[key] = Color.rgb(r, g, b)
    }

    // The first argument is only checked for null; the result joins the last two.
    @JvmStatic
    fun C(a: String, b: String, c: String, d: String): String = c + d

    @JvmStatic
    fun s(code: Int, prefix: String, tag: String) {
        // The message is prefix then code, so prefix "code " with 3 logs "code 3" under tag.
        zzea.zzf(tag, prefix + code)
    }

    @JvmStatic
    fun B(dynamicView: fYF, key: String): Boolean = TextUtils.equals(dynamicView.sm().mTK(), key)

    @JvmStatic
    fun A(i: Int, composer: Composer, value: BrowserViewModel): Boolean {
        // Closes the caller's open replace group before opening one keyed by i, so a group must
        // already be open; changedInstance then compares value by identity with what was recorded
        // at this slot.
        composer.endReplaceGroup()
        composer.startReplaceGroup(i)
        return composer.changedInstance(value)
    }

    @JvmStatic
    fun t(bundle: Bundle, key: String) {
        bundle.putLong(key, zzv.zzD().currentTimeMillis())
    }

    @JvmStatic
    fun k(sb: StringBuilder, list: List<*>, suffix: String): String {
        // The list is appended through its toString, e.g. [1, 2], after whatever the builder
        // already held, and the whole contents are returned.
        sb.append(list)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun h(cursor: g6.a_2, s: String, i: Int): Long {
        // A null result from cursor.a throws NullPointerException.
        return cursor.a(i)!!
    }

    @JvmStatic
    fun z(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    // Maps the level (1 = ERROR .. 5 = TRACE) to its numeric value and asks the logger whether it is enabled.
    @JvmStatic
    fun a(logger: bo.b_2, level: Int): Boolean {
        // A level outside 1..5 throws NullPointerException here, before any logger method is
        // called.
        val resolvedLevel = when (level) {
            1 -> 40
            2 -> 30
            3 -> 20
            4 -> 10
            5 -> 0
            else -> throw NullPointerException()
        }
        // For example, level 3 resolves to 20 and returns logger.c().
        return when (resolvedLevel) {
            0 -> logger.d()
            10 -> logger.b()
            20 -> logger.c()
            30 -> logger.a()
            40 -> logger.g()
            else -> {
                val levelName = when (level) {
                    1 -> "ERROR"
                    2 -> "WARN"
                    3 -> "INFO"
                    4 -> "DEBUG"
                    5 -> "TRACE"
                    else -> "null"
                }
                throw IllegalArgumentException("Level [$levelName] not recognized.")
            }
        }
    }

    @JvmStatic
    fun d(i: Int, s: String): BillingResult {
        val builder = BillingResult.newBuilder()
        builder.setResponseCode(i)
        builder.setDebugMessage(s)
        return builder.build()
    }

    @JvmStatic
    fun w(message: String, middle: String, tag: String) {
        // middle comes first, so middle "x: " and message "y" log "x: y" under tag.
        zzea.zzf(tag, "$middle$message")
    }

    @JvmStatic
    fun x(sb: StringBuilder, listener: MaxAdListener, logger: o_2, s: String) {
        // The listener's toString is appended to the builder's contents, and the full text is
        // logged with s as the first argument.
        sb.append(listener)
        logger.a(s, sb.toString())
    }

    @JvmStatic
    fun l(locale: Locale, s: String, s2: String, locale2: Locale, s3: String): String {
        // Only s2 is lowercased, using locale2; the result depends on the locale, e.g. a Turkish
        // locale turns "I" into a dotless i.
        return s2.lowercase(locale2)
    }

    // The first argument is only checked for null.
    @JvmStatic
    fun i(l: Long, cursor: g6.a_2, i: Int): Long {
        return cursor.a(i)!!
    }

    @JvmStatic
    fun c(s: String, s2: String): Bundle = Bundle().apply { putString(s, s2) }

    @JvmStatic
    fun m(sequences: Array<CharSequence>): String {
        val sb = StringBuilder()
        // An empty array yields "" and one element gives no comma, while ["a", "b", "c"] gives
        // "a,b,c".
        if (sequences.isNotEmpty()) {
            sb.append(sequences[0])
            for (i in 1 until sequences.size) {
                sb.append(",")
                sb.append(sequences[i])
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun y(sb: StringBuilder, prefix: String, adapter: ByteDanceMediationAdapter) {
        // The builder keeps the appended prefix after the call, so reusing it repeats earlier
        // text.
        sb.append(prefix)
        adapter.log(sb.toString())
    }

    @JvmStatic
    fun f(s: String): phM {
        return phM().apply { mTK(s) }
    }

    @JvmStatic
    fun g(parcel: Parcel): IObjectWrapper {
        // The binder is read before recycling because the parcel must not be touched once it is
        // recycled.
        val asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return asInterface
    }

    @JvmStatic
    fun u(format: MaxAdFormat, sb: StringBuilder, suffix: String) {
        sb.append(format.getLabel())
        sb.append(suffix)
    }

    @JvmStatic
    fun v(s: String, s2: String, logger: o_2, s3: String) {
        logger.a(s3, s + s2)
    }

    @JvmStatic
    fun q(jsonObject: JSONObject, key: String): JSONArray {
        // A new empty JSONArray is passed as the third argument on each call, so no instance is
        // shared between calls.
        return JsonUtils.getJSONArray(jsonObject, key, JSONArray())
    }

    @JvmStatic
    fun b(map: Map<*, *>, seed: Int, factor: Int): Int {
        // Int arithmetic wraps on overflow; hash 5, seed 31 and factor 31 give (5 + 31) * 31 =
        // 1116.
        return (map.hashCode() + seed) * factor
    }

    @JvmStatic
    fun n(s: String, i: Int, s2: String, s3: String, s4: String): StringBuilder {
        // The builder is returned unconverted so callers can keep appending; the order is s, i,
        // s2, s3, s4.
        return StringBuilder(s).append(i).append(s2).append(s3).append(s4)
    }

    @JvmStatic
    fun p(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[key] = value
        return map
    }

    @JvmStatic
    fun e(s: String, l: Long, unit: TimeUnit): l4_2 {
        // The duration is converted to milliseconds first, so 2 SECONDS becomes 2000; toMillis
        // saturates at Long.MAX_VALUE instead of overflowing.
        return l4_2.a(s, unit.toMillis(l))
    }

    @JvmStatic
    fun o(s: String, s2: String, s3: String, i: Int, s4: String): StringBuilder {
        // Unlike n, the int goes after s3, so ("a", "b", "c", 1, "d") builds "abc1d".
        return StringBuilder(s).append(s2).append(s3).append(i).append(s4)
    }
}
