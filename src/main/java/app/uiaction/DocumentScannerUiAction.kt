package app.uiaction

import app.compose.MelmeLorAction

/** The scanner screen's actions (picked files, operation clicks) are EditPdfViewModel.onIntent's MelmeLorAction. */
typealias DocumentScannerUiAction = MelmeLorAction
