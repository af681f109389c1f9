// Stand-in for Google Pay's WalletConstants (com.google.android.gms:play-services-wallet is not served here): the
// environments a payments client can talk to.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}
