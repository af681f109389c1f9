/*
 * Turns each value from a flow into a theme change, a screen launch or a view-model call. emit
 * chooses by kind before it looks at the target, so a kind of 1, 2 or 14 wins whatever the target
 * is. The target must then be of the type that this kind casts it to, or the cast throws
 * ClassCastException. The binding and Me-tab helpers act only on the activity they are given, by
 * starting screens, dialogs or the store.
 */
package app.bot.binding

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.net.toUri
import app.callbacks.ChangeTheme
import app.directory3.DirectoryViewModel
import app.mainme.NavigateToAbout
import app.mainme.NavigateToEventRemarketing
import app.mainme.NavigateToFeedback
import app.mainme.NavigateToLogin
import app.mainme.NavigateToProfileGroup
import app.mainme.NavigateToRecycleBin
import app.mainme.NavigateToSettings
import app.mainme.NavigateToSharing
import app.mainme.NavigateToTalentCenter
import app.mainme.NavigateToTaskCenter
import app.mainme.NavigateToTransfer
import app.mainme.NavigateToUserStorage
import app.mainme.NavigationEvent
import app.navigation.AppContextHolder
import app.referrer.EventFlows
import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.main.me.aboutUs.AboutUsActivity
import com.cloud.sophon.android.android.activities.main.me.feedback.FeedBackActivity
import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity
import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.models.enums.IntentWayType
import com.cloud.sophon.android.android.models.intent.SubscriptionIntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a flow and carries each value out on [target], as [kind] says:
 * - 1: the theme screen's choice (ChangeTheme), handed to the theme flow that every screen's theme follows;
 * - 2: the Me tab's navigation (app.mainme.NavigationEvent) on MainActivity;
 * - 14: a paywall view model's state: each new state refreshes its plans (DirectoryViewModel.onSubscriptionUpdated);
 * - otherwise by the target: BotBindingTGActivity carries out the Telegram binding's navigation (NavigationEvent2),
 *   UserInfoActivity its profile events (handleEvent). Other values do nothing.
 */
class ActionCollector(private val target: Any, private val kind: Int = 0) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when {
            kind == 1 -> if (value is ChangeTheme) EventFlows.eventFlow.emit(value.theme)
            kind == 2 -> if (value is NavigationEvent) openFromMeTab(target as MainActivity, value)
            // The value is not read, so every emission, null included, refreshes the plans once.
            kind == 14 -> (target as DirectoryViewModel).onSubscriptionUpdated()
            // Reached only with a kind other than 1, 2 or 14, as with the default 0.
            target is BotBindingTGActivity -> if (value is NavigationEvent2) onBindingEvent(target, value)
            // Nulls are dropped here, and any other value goes to handleEvent as it is.
            target is UserInfoActivity -> if (value != null) target.handleEvent(value)
        }
    }

    /**
     * NavigationEvent2 is not sealed, so a subclass not named below falls through and nothing
     * happens.
     */
    private fun onBindingEvent(activity: BotBindingTGActivity, event: NavigationEvent2) {
        when (event) {
            NavigationEvent2.NoTelegramApp -> activity.openTelegramStore()
            NavigationEvent2.FinishActivityEvent -> activity.finish()
            is ShowTelegramAppChooser -> {
                val packages = event.availablePackages
                // The labels keep the packages' order, so the dialog's index which picks the
                // matching package name. toTypedArray<CharSequence> gives the array type that
                // setItems takes.
                val names = packages.map { appLabel(activity.packageManager, it) }.toTypedArray<CharSequence>()
                AlertDialog.Builder(activity)
                    .setItems(names) { _, which -> activity.viewModel.onTelegramAppChosen(packages[which]) }
                    .show()
            }
            is OpenTelegramWithUrl -> {
                // The bot link opens in the chosen client; a client that can't open it sends the user to the store.
                val intent = Intent(Intent.ACTION_VIEW, event.bindingUrl.toUri()).setPackage(event.packageName)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    activity.openTelegramStore()
                }
            }
        }
    }

    /**
     * A package that is no longer installed is shown by its package name, so the chooser still
     * opens.
     */
    private fun appLabel(packageManager: PackageManager, packageName: String): CharSequence =
        try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }

    /**
     * Events that have a plain screen map to its class and share the start at the end. The rest
     * open through their own helpers and return first.
     */
    private fun openFromMeTab(activity: MainActivity, event: NavigationEvent) {
        val page = when (event) {
            NavigateToLogin -> LoginSelectActivity::class.java
            NavigateToSettings -> UserInfoActivity::class.java
            NavigateToProfileGroup -> ChannelActivity::class.java
            NavigateToAbout -> AboutUsActivity::class.java
            NavigateToFeedback -> FeedBackActivity::class.java
            NavigateToRecycleBin -> RecycleBinActivity::class.java
            NavigateToSharing -> GalteFenListActivity::class.java
            else -> {
                // An event that neither when matches does nothing.
                when (event) {
                    NavigateToTransfer -> AppContextHolder.openTransferManager(activity, TransferIntentItem())
                    NavigateToTaskCenter -> MainActivity.navigateToMission(activity)
                    is NavigateToUserStorage ->
                        SubscriptionActivity.startSubscription(activity, SubscriptionIntentItem(IntentWayType.MAIN_ME))
                    is NavigateToTalentCenter -> MainActivity.openH5Page(activity, event.item)
                    is NavigateToEventRemarketing -> MainActivity.openH5Page(activity, event.item)
                }
                // Skips the generic start below, which only the class branches reach.
                return
            }
        }
        // An explicit Intent with no extras.
        activity.startActivity(Intent(activity, page))
    }
}
