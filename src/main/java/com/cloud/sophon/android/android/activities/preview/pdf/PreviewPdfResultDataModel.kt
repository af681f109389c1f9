package com.cloud.sophon.android.android.activities.preview.pdf

import android.net.Uri
import java.io.File

/**
 * What the PDF editor hands back to the preview: the edited [file], where it is to be written
 * ([resultUri], none to keep it in place), what to run once it is saved, and whether it was
 * opened for printing.
 */
data class PreviewPdfResultDataModel(
    val file: File,
    val resultUri: Uri?,
    val callBack: (() -> Unit)?,
    val isPrintPermission: Boolean,
)
