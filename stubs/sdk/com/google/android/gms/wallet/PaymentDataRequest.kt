// Stand-in for Google Pay's PaymentDataRequest (com.google.android.gms:play-services-wallet is not served here): the
// JSON request for the payment sheet, kept as given.
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}
