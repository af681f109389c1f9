package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * The scripts that text recognition offers, each with its label and detail text. ML Kit as served here has only
 * the Latin recognizer, so the other scripts recognize with its options too.
 */
enum class RecognizerLanguageType(val labelResId: Int, val detailResId: Int) {
    LATIN(R.string.recognizer_language_latin, R.string.recognizer_language_latin_detail),
    CHINESE(R.string.recognizer_language_chinese, R.string.recognizer_language_chinese_detail),
    DEVANAGARI(R.string.recognizer_language_devanagari, R.string.recognizer_language_devanagari_detail),
    JAPANESE(R.string.recognizer_language_japanese, R.string.recognizer_language_japanese_detail),
    KOREAN(R.string.recognizer_language_korean, R.string.recognizer_language_korean_detail);

    val scriptOption: TextRecognizerOptionsInterface get() = TextRecognizerOptions.DEFAULT_OPTIONS

    companion object {
        fun toRecognizerLanguageItemList(types: List<RecognizerLanguageType>): List<RecognizerLanguageItem> =
            types.map { RecognizerLanguageItem(it.labelResId, it.detailResId, it) }
    }
}
