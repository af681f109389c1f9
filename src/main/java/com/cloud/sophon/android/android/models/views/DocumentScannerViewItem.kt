/*
 * Holds one scanned page for the scanner view and turns a list of pages into
 * DocumentRecognizedIntentItemChild values that carry only path and text.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItemChild

/**
 * Only recognizedText is var, so text can be filled in after the item is created while the path
 * and type stay fixed.
 */
data class DocumentScannerViewItem(
    val imagePath: String = "",
    // 识别的文字
    var recognizedText: String = "",
    val viewType: DocumentScannerViewType = DocumentScannerViewType.NORMAL,
) {
    companion object {
        /**
         * Keeps the list's order and size, so an empty list gives an empty list, and drops
         * viewType.
         */
        fun List<DocumentScannerViewItem>.toDocumentRecognizedIntentItem(): List<DocumentRecognizedIntentItemChild> {
            return this.map {
                DocumentRecognizedIntentItemChild(
                    imagePath = it.imagePath,
                    recognizedText = it.recognizedText
                )
            }
        }
    }
}
