/*
 * Parcelable transfer-screen argument whose initial page can be reassigned and defaults to UPLOAD.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferIntentItem(var initPage: TransferPageType= TransferPageType.UPLOAD) : Parcelable
