/*
 * One image path with its recognized text, as a Parcelable child entry.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentRecognizedIntentItemChild(
    var imagePath: String,
    var recognizedText: String,
) : Parcelable
