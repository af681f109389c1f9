/*
 * Wraps one IntentWayType in a Parcelable so it can be passed in an Intent or Bundle.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.IntentWayType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionIntentItem(val intentType: IntentWayType) : Parcelable
