package app.testfun

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import app.ads4.MaxNativeAdViewComposable
import app.ads4.NativeAdHolder
import app.theme.AppColors

/** The ad row of the test screen. */
object AdaptationScreen {
    /**
     * Shows the holder's native ad; the ad view takes its own clicks, so the item's callbacks,
     * flags and colours are only those that the test screen hands in.
     */
    @Composable
    fun CompatNativeAdItem2(
        adData: Any,
        nativeAdHolder: NativeAdHolder,
        dataModel: TestFunModel,
        colorScheme: ColorScheme,
        colors: AppColors,
        onEvent: (Any?) -> Unit,
        selected: Boolean,
        onDetailClick: () -> Unit,
        onClick: () -> Unit,
        onSubscribeClick: () -> Unit,
        subscribed: Boolean,
        subscribeEnabled: Boolean,
        detailEnabled: Boolean,
        popup: Boolean,
    ) {
        MaxNativeAdViewComposable(nativeAdHolder)
    }
}
