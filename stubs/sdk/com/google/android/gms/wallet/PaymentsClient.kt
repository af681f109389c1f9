// Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet is not served here). Google Pay
// needs Google Play services and a signed-in Google account with a card, which this build never has: it answers that
// it can't pay, and a payment sheet never opens, so no payment is ever made through it.
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    /** Whether Google Pay can pay here: never. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    /** The payment sheet: it can't open, so the task fails as the real one does without Google Play services. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")))
}
