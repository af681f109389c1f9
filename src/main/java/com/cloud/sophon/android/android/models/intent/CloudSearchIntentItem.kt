/*
 * Wraps one search key string in a Parcelable data class so it can be passed through a Bundle.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudSearchIntentItem(val searchKey: String) : Parcelable
