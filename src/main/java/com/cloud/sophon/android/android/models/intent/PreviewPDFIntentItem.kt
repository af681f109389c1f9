/*
 * Parcelable holder of a file's path, name, local path and preview URL, all with default values.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewPDFIntentItem(
    var filePath: String = "",
    var fileName: String = "",
    var localFilePath: String = "",
    var filePreviewUrl: String = "",
) : Parcelable
