package com.cloud.sophon.android.android.activities.pdf.editPDF

import androidx.compose.runtime.Composable
import app.editpdf.EditPDFScreen
import app.editpdf.OverlayEditViewModel
import config.AppContextHolder

/**
 * The PDF editor's content: the signing screen of the view model that AppContextHolder picks.
 */
@Composable
fun EditPDFContent(
    activity: EditPDFActivity,
    editViewModel: OverlayEditViewModel,
    signViewModel: OverlayEditViewModel,
) {
    EditPDFScreen(if (AppContextHolder.useSignViewModel) signViewModel else editViewModel)
}
