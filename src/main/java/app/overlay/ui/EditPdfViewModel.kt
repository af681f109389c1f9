package app.overlay.ui

/**
 * The PDF signing screen's view model under the name that app.overlay.ui's actions use: the one in app.editpdf.
 */
typealias EditPdfViewModel = app.editpdf.OverlayEditViewModel
