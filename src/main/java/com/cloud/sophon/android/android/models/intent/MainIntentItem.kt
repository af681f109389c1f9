/*
 * Parcelable pair of a nullable share id and password.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainIntentItem(
    val shareId: String?,
    val sharePwd: String?
) : Parcelable
