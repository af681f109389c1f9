/*
 * Parcelable wrapper around a single, reassignable PreviewListIntentItem.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrepareFileIntentItem(
    var item: PreviewListIntentItem
) : Parcelable
