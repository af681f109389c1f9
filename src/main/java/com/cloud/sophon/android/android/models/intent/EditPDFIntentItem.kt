/*
 * Parcelable edit request: PDF path, optional name (defaults empty), and a save-to-new-path flag
 * defaulting false.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditPDFIntentItem(
     var filePath: String,
     var fileName: String ="",
     var isSaveToNewPath: Boolean =false,
) : Parcelable
