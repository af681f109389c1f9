package app.ads4

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.context.AppContextHolder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Holds a [MaxNativeAdLoader] + [MaxNativeAdView] pair and refreshes the
 * native ad periodically through [AdRefreshLoop].
 */
class NativeAdHolder(
    private val context: Context,
) {
    internal var ad: MaxAd? = null
    /**
     * SupervisorJob keeps one failing child from cancelling this scope and the refresh loop
     * running in it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Whether an ad was present when the last load started
    val hasAdState: MutableState<Boolean> = mutableStateOf(false)

    internal var retryCount = 0
    internal val maxAttempts = 2

    internal val retryDelayMs = 2000L

    val isLoading = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Each call builds a new view from the same layout. Saved state is turned off, so these views
     * are never restored from state saved by another view.
     */
    internal fun createAdView(): MaxNativeAdView {
        return MaxNativeAdView(viewBinder, context).apply {
            layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
            )
            isSaveEnabled = false
            isSaveFromParentEnabled = false
        }
    }

    // Use a mutable state to hold the view so that Compose can safely observe and update it
    internal val adViewState = mutableStateOf<MaxNativeAdView?>(null)
    // View of the currently shown ad, if any; not observed by Compose
    internal var nativeAdView: MaxNativeAdView? = null

    /**
     * This must be initialised before the init block, because init calls createAdView, which reads
     * it. Initialisers run in textual order.
     */
    private val viewBinder =
        MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_layout)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setIconImageViewId(R.id.icon_view)
            .setAdvertiserTextViewId(R.id.advertiser_text_view)
            .setStarRatingContentViewGroupId(R.id.rating_bar)
            .setMediaContentViewGroupId(R.id.icon_image_view)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.cta)
            .build()

    internal val adLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", context).also { loader ->
        loader.setNativeAdListener(NativeAdEventListener(this))
    }
    init {
        createAdView().also { adView ->
            adView.post { adView.onResume() }
            adViewState.value = adView
        }

        // Periodic refresh runs on the holder's own main-thread scope.
        scope.launch {
            // The loop receives the launched coroutine's scope, so it stops when that coroutine or
            // the holder's scope is cancelled.
            AdRefreshLoop(this@NativeAdHolder).run(this)
        }
    }

    /**
     * Load a fresh native ad. Skips if previous load is still in flight
     * or [AppContextHolder] is not initialized yet.
     */
    fun loadAd() {
        // AdRefreshLoop reads the same flag, so a manual load and a refresh never overlap.
        if (isLoading.value) return
        // Returns without setting isLoading, so a later call can still try again.
        if (!AppContextHolder.isInitialized) {
            return
        }

        isLoading.value = true
        val oldAd = nativeAdView
        // This only reads nativeAdView and does not replace it here.
        hasAdState.value = oldAd != null

        // Every request loads into a newly created view.
        val freshView = createAdView()
        // Compose switches to the new, still empty view before the ad has loaded into it.
        adViewState.value = freshView

        adLoader.loadAd(freshView)
    }

    /**
     * Release the holder when its screen is destroyed: stops the refresh loop and destroys the
     * loaded ad and the loader.
     */
    fun destroy() {
        scope.cancel()
        ad?.let { adLoader.destroy(it) }
        ad = null
        adLoader.destroy()
        nativeAdView = null
        adViewState.value = null
    }
}
