/*
 * Shares one SDK initialization among many callers. If the SDK is already initialized, the
 * callback succeeds at once. Otherwise the first caller applies the COPPA setting and starts init,
 * and callers that arrive while it runs are queued. onSuccess or onError then notifies each queued
 * callback, empties the queue and resets the flag.
 */
package app.ads6

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import com.vungle.ads.VungleWrapperFramework
import java.util.concurrent.atomic.AtomicBoolean

object VungleInitializer : InitializationListener {
  val pendingCallbacks: MutableList<InitializeCallback> = ArrayList()
  /**
   * True from the first initialize call until onSuccess or onError finishes.
   */
  val initializing = AtomicBoolean(false)

  init {
    VungleAds.setIntegrationName(
      VungleWrapperFramework.admob,
      "7.5.0.1".replace('.', '_'),
    )
  }

  /**
   * Converts the given COPPA status (a value of TAG_FOR_CHILD_DIRECTED_TREATMENT_* from Google Mobile Ads SDK RequestConfiguration class) and converts it to Vungle's Privacy Settings.
   *
   * This method will ignore TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED.
   * @param coppaStatus
   */
  fun applyCoppaStatus(coppaStatus: Int) {
    when (coppaStatus) {
      RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> {
        VunglePrivacySettings.setCOPPAStatus(true)
      }

      RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> {
        VunglePrivacySettings.setCOPPAStatus(false)
      }

      else -> { /* Do Nothing */ }
    }
  }

  fun initialize(
    appId: String?,
    context: Context?,
    callback: InitializeCallback,
  ) {
    if (VungleAds.isInitialized()) {
      callback.onInitializeSuccess()
      return
    }
    // getAndSet lets only the first caller start init. Every later caller sees true and only
    // queues its callback.
    val currentlyInitializing = initializing.getAndSet(true)
    if (currentlyInitializing) {
      pendingCallbacks.add(callback)
      return
    }

    // Update Vungle privacy settings based on the COPPA parameter
    val coppaStatus = MobileAds.getRequestConfiguration().tagForChildDirectedTreatment
    applyCoppaStatus(coppaStatus)
    // Throws NullPointerException if context or appId is null.
    VungleAds.init(context!!, appId!!, VungleInitializer)
    pendingCallbacks.add(callback)
  }

  override fun onSuccess() {
    for (callback in pendingCallbacks) {
      callback.onInitializeSuccess()
    }
    // The queue is cleared before the flag resets, so the next init run starts with an empty list.
    pendingCallbacks.clear()
    initializing.set(false)
  }

  override fun onError(error: VungleError) {
    // The error is converted once and the same AdError is given to every queued callback.
    val adError = VungleMediationAdapter.getAdError(error)
    for (callback in pendingCallbacks) {
      callback.onInitializeFailure(adError)
    }
    pendingCallbacks.clear()
    initializing.set(false)
  }
}
