// Stand-in for Google Pay's IsReadyToPayRequest (com.google.android.gms:play-services-wallet is not served here): the
// JSON readiness question, kept as given.
package com.google.android.gms.wallet

class IsReadyToPayRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}
