/*
 * Parcelable result wrapping one required file path, with no default value.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditPDFResultItem(
    var filePath: String
) : Parcelable
