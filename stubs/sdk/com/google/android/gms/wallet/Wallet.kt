// Stand-in for Google Pay's Wallet entry point (com.google.android.gms:play-services-wallet is not served here).
package com.google.android.gms.wallet

import android.app.Activity

object Wallet {

    /** The environment a payments client uses (WalletConstants). */
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int): Builder {
                this.environment = environment
                return this
            }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient(options)
}
