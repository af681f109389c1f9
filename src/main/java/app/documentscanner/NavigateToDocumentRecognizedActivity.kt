/*
 * Wraps one DocumentRecognizedIntentItem as a document scanner intent.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItem

data class NavigateToDocumentRecognizedActivity(
    val item: DocumentRecognizedIntentItem
): DocumentScannerIntent()
