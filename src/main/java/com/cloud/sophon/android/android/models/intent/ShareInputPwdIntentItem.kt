/*
 * Holds a share id, its password and its ShareFromType in a Parcelable object; all three are
 * required and read-only.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.models.enums.ShareFromType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareInputPwdIntentItem(
    val shareId: String,
    val sharePwd: String,
    val fromType: ShareFromType
) : Parcelable
