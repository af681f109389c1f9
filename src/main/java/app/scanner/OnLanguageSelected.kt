/*
 * An intent wrapping one RecognizerLanguageItem, built by OperationCallback for kind 0.
 */
package app.scanner

import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

data class OnLanguageSelected(val item: RecognizerLanguageItem) : DocumentRecognizedIntent()
