/*
 * Routes a system back press to a screen-specific exit action chosen by a numbered kind. Each
 * branch of handleOnBackPressed casts the stored target to the type that kind expects. It then
 * finishes the screen, forwards a back intent to its view model, calls a static exit helper, or
 * launches a coroutine for a suspending exit. The callback acts only once it is registered with an
 * OnBackPressedDispatcher, which calls handleOnBackPressed only while isEnabled is true.
 */
package app.bot.binding

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.rentafen.RentaFenListIntent
import app.brinevan.BrineVanListIntent
import app.galtefen.OnBackIntent
import app.documentscanner.DocumentScannerIntent
import app.log.JsonLogger
import app.newuser.SecondaryIntentEmitter
import app.subscription.HandleOnBackPressedEvent
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition
import kotlinx.coroutines.launch

/**
 * Back-press callback whose behaviour is selected by [kind]; [target] is the
 * activity, navigation controller or block that handles the back press.
 */
class BackPressedCallback private constructor(
    private val kind: Int,
    private val target: Any,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    /**
     * The kind must match the activity's concrete type as the when below expects; for example,
     * kind 4 needs a MainActivity. A mismatch is not caught here but throws ClassCastException at
     * the first back press. Any kind outside 0 to 19 falls to the else branch and requires a
     * SubscriptionActivity.
     */
    constructor(activity: BaseActivity, kind: Int) : this(kind, activity, true)

    // Starts disabled; pops the navigation back stack when enabled.
    constructor(navController: NavController) : this(8, navController, false)

    /**
     * Kind 3 stores the block itself as target. It runs with this callback as receiver, so the
     * block can change isEnabled or call remove().
     */
    constructor(onBackPressed: OnBackPressedCallback.() -> Unit) : this(3, onBackPressed, true)

    /**
     * An enabled callback consumes the press, so the system default back behaviour never runs for
     * any kind. The screen leaves only if the chosen branch makes it leave.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            // Kind 0 does not finish directly; the activity's view model decides how to leave.
            0 -> (target as BotBindingTGActivity).viewModel.handleIntent(
                BotBindingIntent.FinishActivityEvent
            )

            1 -> (target as DocumentRecognizedActivity).finish()

            2 -> {
                val activity = target as PreviewVideoActivity
                // exitPreview is called inside lifecycleScope, so this method returns at once and
                // the exit finishes later. The coroutine is cancelled if the activity is destroyed
                // first.
                activity.lifecycleScope.launch { activity.exitPreview() }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onBackPressed = target as OnBackPressedCallback.() -> Unit
                // Invokes the stored block with this callback as its receiver.
                onBackPressed(this)
            }

            4 -> {
                JsonLogger.logDebug("handleOnBackPressed -- ")
                (target as MainActivity).finish()
            }

            5 -> (target as DocumentScannerActivity).finish()

            6 -> (target as BrowserSearchActivity).handleExit()

            7 -> {
                val activity = target as ChannelActivity
                val position = InterstitialPosition.CHANNEL_ALL
                // When the CHANNEL_ALL interstitial position is switched off, the page exits at
                // once. Otherwise the exit goes through the interstitial in a lifecycle-bound
                // coroutine.
                if (!position.enabled) {
                    activity.exitPage()
                } else {
                    JsonLogger.logDebug("\u5904\u7406\u9000\u51fa\u64cd\u4f5c\uff08\u5305\u542b\u63d2\u5c4f\u5e7f\u544a\uff09")
                    activity.lifecycleScope.launch { activity.showExitInterstitial() }
                }
            }

            // popBackStack returns false when there is nothing to pop. That result is ignored, and
            // the press is still consumed.
            8 -> (target as NavController).popBackStack()

            9 -> {
                val activity = target as JoinDetailChannelActivity
                JsonLogger.logDebug("\u5904\u7406\u9000\u51fa\u64cd\u4f5c\uff08\u5305\u542b\u63d2\u5c4f\u5e7f\u544a\uff09")
                // Unlike kinds 7 and 18, this branch does not check InterstitialPosition.enabled
                // and always goes through showExitInterstitial.
                activity.lifecycleScope.launch { activity.showExitInterstitial() }
            }

            // Kinds 10, 13 and 14 hand the activity to a static helper on its own class instead of
            // calling an instance method.
            10 -> DirectoryCompressListActivity.handleBackPressed(target as DirectoryCompressListActivity)

            11 -> (target as RentaFenListActivity).viewModel.handleIntent(
                RentaFenListIntent.Back
            )

            12 -> (target as BrineVanListActivity).viewModel.handleIntent(
                BrineVanListIntent.Back
            )

            13 -> IxlaRiaListActivity.handleExit(target as IxlaRiaListActivity)

            14 -> PreviewVideoChannelActivity.handleBackPressed(target as PreviewVideoChannelActivity)

            15 -> (target as GalteFenListActivity).viewModel.handleIntent(
                OnBackIntent
            )

            16 -> (target as OldUserGuideActivity).viewModel.handleExit()

            // SecondaryIntentEmitter is invoked in viewModelScope, so the work is tied to the view
            // model's lifetime rather than the activity's.
            17 -> (target as SplashNewUserActivity).viewModel.let { it.viewModelScope.launch { SecondaryIntentEmitter(it)() } }

            18 -> {
                val activity = target as SaveActivity
                val position = InterstitialPosition.CHANNEL_ALL
                if (!position.enabled) {
                    activity.exitPage()
                } else {
                    JsonLogger.logDebug("\u5904\u7406\u9000\u51fa\u64cd\u4f5c\uff08\u5305\u542b\u63d2\u5c4f\u5e7f\u544a\uff09")
                    activity.lifecycleScope.launch { activity.showExitInterstitial() }
                }
            }

            // On the old-user splash, back loads a purchase URL through the view model instead of
            // leaving the screen.
            19 -> (target as SplashOldUserActivity).viewModel.loadPurchaseUrl()

            else -> {
                val activity = target as SubscriptionActivity
                // Back is ignored while the subscription screen is busy.
                if (!activity.viewModel.uiState.value.isLoading) {
                    activity.viewModel.handleIntent(HandleOnBackPressedEvent.INSTANCE)
                }
            }
        }
    }
}
