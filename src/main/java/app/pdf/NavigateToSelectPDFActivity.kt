package app.pdf

import com.cloud.sophon.android.android.models.enums.PDFMenuType

/**
 * Carries the chosen menu type. EmitNavigateToSelectPdf sends it through viewModel.events.
 */
data class NavigateToSelectPDFActivity(
    val menu: PDFMenuType
): DownloadTask2()
