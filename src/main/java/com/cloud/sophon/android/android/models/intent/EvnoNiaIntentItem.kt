/*
 * Parcelable holder of one file path, which defaults to an empty string.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvnoNiaIntentItem(
    var filePath: String = ""
) : Parcelable
