/*
 * Runs when SDK initialization finishes for one rewarded request. On success it builds a
 * RewardedAd for the placement, passes it with the adapter to f, sets up the ad and loads it. On
 * failure it logs the error and reports it.
 */
package app.ads6

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

class RewardedAdLoader(
  private val adapter: VungleMediationAdapter,
  private val context: Context,
  private val placementId: String?,
) : InitializeCallback {
  override fun onInitializeSuccess() {
    VungleMediationAdapter.f(
      adapter,
      RewardedAd(
        context,
        placementId!!,
        VungleMediationAdapter.a(adapter),
      ),
    )
    VungleMediationAdapter.c(adapter).adListener = adapter
    // isEmpty is true for null or "", so no user id is set then.
    if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
      VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
    }
    // The listener and user id are set before load, so load's callbacks reach the adapter.
    VungleMediationAdapter.c(adapter).load(null)
  }

  override fun onInitializeFailure(error: AdError) {
    Log.w(VungleMediationAdapter.TAG, error.toString())
    VungleMediationAdapter.b(adapter).onFailure(error)
  }
}
