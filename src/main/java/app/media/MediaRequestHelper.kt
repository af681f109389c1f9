/*
 * Supplies fallback implementations for several callback interfaces plus two groups of static
 * helpers. The subtitle parser factory accepts no format: supportsFormat is always false and
 * create always throws, so callers must check first. zza turns a zzl recognition element into a
 * RecognizedText, and zba unwraps a zboi. The companion decides how a failed load is retried:
 * fallbackForHttpError picks a fallback only for a few HTTP statuses, and retryDelayMs returns a
 * growing, capped delay or a no-retry value. The start helpers open an activity and hand it its
 * payload through SharedDataCache instead of intent extras.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import com.android.billingclient.api.t_2
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import com.cloud.sophon.android.android.models.intent.MainIntentItem
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzl
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import com.google.android.material.internal.k0
import androidx.media3.common.b_2
import androidx.media3.exoplayer.upstream.Loader
import app.core.base.CommonUtils
import app.tasks.SavedStateController
import app.files.SharedDataCache
import recognition.RecognizedText
import subtitle.SubtitleParserFactory
import subtitle.SubtitleParser
import registry.CallbackRegistrar
import parser.ParserException
import datasource.ErrorCodeException
import datasource.NetworkException
import datasource.HttpResponseException
import retry.RetryFallbackInfo
import java.io.FileNotFoundException
import java.util.Arrays
import kotlin.math.min

open class MediaRequestHelper : SubtitleParserFactory, zzu, CallbackRegistrar, zbkf {

    override fun getCueReplacementBehavior(format: b_2): Int = 1

    override fun getOutputTimeUs(timeUs: Long): Long = timeUs

    override fun create(format: b_2): SubtitleParser =
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")

    override fun supportsFormat(format: b_2): Boolean = false

    open fun onActivityAttached(activity: Activity) {}

    open fun getSparseArrays(): Array<SparseIntArray>? = null

    /**
     * Only code 7 maps to 6. Every other code, including 0 and negatives, maps to 3.
     */
    open fun mapErrorCategory(errorCode: Int): Int =
        if (errorCode == 7) 6 else 3

    open fun getSparseArraysForActivity(activity: Activity): Array<SparseIntArray>? = null

    open fun getEmptySparseArrays(): Array<SparseIntArray>? = null

    override fun zba(input: Any): Any {
        val boi = input as zboi
        return boi.zbc()
    }

    override fun zza(input: Any): Any {
        val text = input as zzl
        // Corner points are computed first because the bounding rectangle below is built from
        // them, so the box and the corners always agree.
        val cornerPoints = CommonUtils.rotatedCorners(text.zzb)
        // When zzy.zzb reports true for the text, an empty string is used. The language below
        // falls back to "und" in the same way.
        val value = if (zzy.zzb(text.zze)) "" else text.zze
        val boundingBox = CommonUtils.boundingRect(cornerPoints)
        val language =
            if (zzy.zzb(text.zzg)) "und" else text.zzg
        // Each element of the zza array is converted through zzbu.zza with SavedStateController(7)
        // to build the nested children list.
        val children = zzbu.zza(Arrays.asList(*text.zza), SavedStateController(7))
        return RecognizedText(
            value,
            boundingBox,
            cornerPoints,
            language,
            children
        )
    }

    companion object {
        @JvmStatic
        fun fallbackForHttpError(
            policy: k0,
            error: t_2
        ): RetryFallbackInfo? {
            val cause = error.b
            if (cause is HttpResponseException) {
                val status = cause.statusCode
                // Any other status, or a cause that is not an HttpResponseException, gives null.
                // Type 1 is checked first, so it wins whenever policy.a(1) holds, even if 2 is
                // also allowed.
                if (status == 403 || status == 404 || status == 410 || status == 416 || status == 500 || status == 503) {
                    if (policy.a(1)) {
                        return RetryFallbackInfo(1, 300_000L)
                    }
                    if (policy.a(2)) {
                        return RetryFallbackInfo(2, 60_000L)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun retryDelayMs(error: t_2): Long {
            var cause: Throwable? = error.b
            // Non-retriable errors
            if (cause is ParserException || cause is FileNotFoundException ||
                cause is NetworkException || cause is Loader.UnexpectedLoaderException
            ) {
                return -9223372036854775807L
            }
            // Error code 2008 anywhere in the cause chain is not retried either
            while (cause != null) {
                if (cause is ErrorCodeException && cause.errorCode == 2008) {
                    return -9223372036854775807L
                }
                cause = cause.cause
            }
            // Grows by 1000 for each step of error.a and is capped at 5000. For example, error.a
            // of 1 gives 0, 3 gives 2000, and 6 or more gives 5000.
            return min((error.a - 1) * 1000L, 5000L)
        }

        @JvmStatic
        fun startLogin(context: Context, item: LoginIntentItem?) {
            val intent = Intent(context, LoginActivity::class.java)
            item?.let {
                // The payload is keyed by the string form of the activity class, so the activity
                // must read it back with that same key. A null item stores nothing.
                SharedDataCache.putData(it, LoginActivity::class.java.toString())
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startNewUserSplash(context: Context, item: MainIntentItem?) {
            val intent = Intent(context, SplashNewUserActivity::class.java)
            item?.let {
                // Uses the same keying as startLogin, here with the SplashNewUserActivity class
                // string.
                SharedDataCache.putData(it, SplashNewUserActivity::class.java.toString())
            }
            context.startActivity(intent)
        }
    }
}
