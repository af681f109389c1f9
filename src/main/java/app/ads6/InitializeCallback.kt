package app.ads6

import com.google.android.gms.ads.AdError

/**
 * Told once how VungleInitializer.initialize went.
 */
interface InitializeCallback {
    fun onInitializeSuccess()

    fun onInitializeFailure(error: AdError)
}
