/*
 * Parcelable page record pairing a required background bitmap with an optional overlay bitmap,
 * plus an optional path for each.
 */
package com.cloud.sophon.android.android.models.intent

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewPDfItem(
    val index: Int,
    var overlayBitmap: Bitmap? = null,
    val backgroundBitmap: Bitmap,
    val overlayPath: String? = null,
    val backgroundPath: String? = null
) : Parcelable
