/*
 * Wraps one EditPDFIntentItem as a document scanner intent.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem

data class NavigateToEditPDFActivity(
    val item: EditPDFIntentItem
): DocumentScannerIntent()
