/*
 * Parcelable wrapper around one file path, generated by @Parcelize.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewPPTIntentItem(
    val pptFilePath: String
) : Parcelable
