/*
 * Abstract font loader that turns a stream or font resource into a Typeface by copying it to a
 * temporary file, loading that file and deleting it, while subclasses supply creation from
 * family-file entries and FontInfo arrays. findBestFont picks the entry nearest a bold/italic
 * style. The companion holds standalone helpers for hiding the soft keyboard, a click modifier
 * without indication and building FontData.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import app.vision.FontData
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcr
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

abstract class TypefaceLoader {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int)

    open fun createFromStream(context: Context?, inputStream: InputStream): Typeface? {
        // A null context or no temp file returns null before anything is copied, so there is
        // nothing to clean up.
        val tempFile = TypefaceCompatUtil.getTempFile(context ?: return null) ?: return null
        try {
            return if (!TypefaceCompatUtil.copyToFile(tempFile, inputStream)) {
                null
            } else {
                Typeface.createFromFile(tempFile.path)
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every exit once the temp file exists, including a failed copy, a null
            // resources argument or a RuntimeException while loading.
            tempFile.delete()
        }
    }

    open fun createFromResource(
        context: Context?,
        resources: Resources?,
        resourceId: Int,
        path: String?,
        cookie: Int,
    ): Typeface? {
        val tempFile = TypefaceCompatUtil.getTempFile(context ?: return null) ?: return null
        try {
            return if (!TypefaceCompatUtil.copyToFile(tempFile, resources ?: return null, resourceId)) {
                null
            } else {
                Typeface.createFromFile(tempFile.path)
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    open fun createFromFontInfoWithFallback(
        context: Context?,
        entries: List<*>?,
        variationSettings: Int,
    ): Typeface? {
        // The base version always throws; only a subclass override can produce a typeface from
        // these entries.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context?,
        entry: FontFamilyFilesResourceEntry?,
        resources: Resources?,
        cookie: Int,
    ): Typeface?


    abstract fun createFromFontInfo(
        context: Context?,
        fontInfoArray: Array<FontInfo>?,
        cookie: Int,
    ): Typeface?

    companion object {

        @JvmStatic
        fun hideSoftKeyboard(context: Context) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val activity = context as? Activity
            // Only an Activity context is handled; any other context leaves the keyboard as it is,
            // and without a focused view a freshly built View supplies the token.
            if (activity != null) {
                val currentFocus = activity.currentFocus
                inputMethodManager.hideSoftInputFromWindow(
                    (currentFocus ?: View(activity)).windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }

        @JvmStatic
        fun Modifier.clickable(callback: () -> Unit): Modifier =
            clickable(MutableInteractionSource(), indication = null) {
                callback()
            }

        @JvmStatic
        fun createFontData(
            fontFileContents: ByteBuffer,
            fontVerificationResult: zbnx,
        ): FontData {
            // Maps zbc() values 1, 2 and 3 to family types 4, 3 and 2; any other value becomes 1.
            val familyType = when (fontVerificationResult.zbc()) {
                1 -> 4
                2 -> 3
                3 -> 2
                else -> 1
            }
            val requiredFontFeatures = zbcr(
                fontVerificationResult.zbd(), fontVerificationResult.zba()
            )
            // array() needs an array-backed buffer; the zbe() value is multiplied by 1000, so 5
            // becomes 5000.
            return FontData(
                fontFileContents.array(),
                1000L * fontVerificationResult.zbe(),
                requiredFontFeatures,
                familyType
            )
        }
    }

    open fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        val targetWeight: Int = if (style and Typeface.BOLD == 0) 400 else 700
        val targetItalic = (style and Typeface.ITALIC) != 0
        var best: FontInfo? = null
        var bestScore: Int = Int.MAX_VALUE
        for (currentFont in fonts) {
            // Weight distance counts double and an italic mismatch adds one, so weight dominates:
            // for bold italic, a 700 upright font scores 1 and beats a 600 italic font scoring
            // 200.
            val score = Math.abs(currentFont.weight - targetWeight) * 2 + if (currentFont.isItalic == targetItalic) 0 else 1
            // Strict comparison keeps the first of equally scored fonts; an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = currentFont
                bestScore = score
            }
        }
        return best
    }
}
