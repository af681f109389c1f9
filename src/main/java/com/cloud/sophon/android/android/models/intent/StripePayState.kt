/*
 * Holds a Parcelable result for a Stripe payment as one boolean, isSuccess.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StripePayState(
    val isSuccess: Boolean
) : Parcelable
