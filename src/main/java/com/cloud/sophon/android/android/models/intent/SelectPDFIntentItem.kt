/*
 * Wraps a single PDFMenuType in a Parcelable object so a menu choice can be passed in an Intent.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectPDFIntentItem(
    val menuType: PDFMenuType
) : Parcelable
