/*
 * Parcelable holder of one read-only file path that callers must supply.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WelmeLiaIntentItem(
     val filePath: String,
) : Parcelable
