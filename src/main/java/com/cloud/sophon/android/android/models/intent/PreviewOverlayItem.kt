/*
 * Holds one overlay bitmap with its offset, scale and rotation, plus a menu-visibility flag;
 * @Parcelize generates the Parcelable code.
 */
package com.cloud.sophon.android.android.models.intent

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewOverlayItem(
    val index: Int = 0,
    var overlayBitmap: Bitmap?,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var scale: Float = 1f,
    var rotation: Float = 0f,
    var isShowOverlayMenu: Boolean = true
) : Parcelable
