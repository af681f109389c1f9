package com.cloud.sophon.android.android.activities.preview.pdf

/**
 * Keys of the hand-offs that the PDF pages leave in SharedDataCache.
 */
object SharedDataKey {
    /** The edited PDF that the preview saves when the editor returns (a PreviewPdfResultDataModel). */
    const val SHARED_PREVIEW_PDF_RESULT = "shared_preview_pdf_result"
}
