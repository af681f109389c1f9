// Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet is not served here): it
// reads the Status that a failed payment result carries.
package com.google.android.gms.wallet

import android.content.Intent
import com.google.android.gms.common.api.Status

object AutoResolveHelper {
    const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
