/*
 * Holds a scanned image path, its recognized text and its display type, defaulting to empty
 * strings and NORMAL.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.DocumentRecognizedViewType

data class DocumentRecognizedViewItem(
    var imagePath: String = "",
    // 识别的文字
    var recognizedText: String = "",
    var viewType: DocumentRecognizedViewType = DocumentRecognizedViewType.NORMAL,
)
