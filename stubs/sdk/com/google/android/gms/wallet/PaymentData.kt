// Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet is not served here, and Google Pay
// needs Google Play services). Payment sheets never open here, so no result carries payment data unless a test puts
// the JSON under EXTRA_PAYMENT_DATA.
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(data: Intent): PaymentData? = data.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}
