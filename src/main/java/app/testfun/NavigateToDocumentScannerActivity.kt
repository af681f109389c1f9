/*
 * A navigation event whose only payload is a DocumentScannerIntentItem.
 */
package app.testfun

import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem

data class NavigateToDocumentScannerActivity (val item: DocumentScannerIntentItem) : NavigationEvent()
