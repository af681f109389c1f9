/*
 * Collects the main view model's events and turns each one into a side effect on MainActivity:
 * starting activities, opening channel, web, log-viewer or list screens, sending intents to the
 * main, mainMe or directory view models, or blanking the clipboard. collectLatest cancels the
 * handler of an earlier event if a newer one arrives while it is still suspended. The handlers
 * shown here make no suspending calls, so each one runs to completion.
 */
package app.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import com.cloud.sophon.android.android.models.enums.IntentWayType
import com.cloud.sophon.android.android.models.enums.PromotionActivityType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.intent.SubscriptionIntentItem
import app.mainme.UserInfoIsUpdate
import app.directory3.UpdateSubscriptionDialogVisible
import app.util.AppUtils
import app.util2.CommonUtils
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import app.log.Logger
import share.AppContextHolder
import app.utils.logError
import kotlinx.coroutines.flow.collectLatest

class CollectEffectsLambda(private val activity: MainActivity) {

    suspend fun run() {
        activity.mainViewModel().events.collectLatest {
            when (it) {
                // SearchUiState is used here as an event: it opens the subscription screen with
                // MAIN_ME as the entry way.
                SearchUiState -> SubscriptionActivity.startSubscription(
                    activity,
                    SubscriptionIntentItem(IntentWayType.MAIN_ME)
                )
                is ChannelJoinTypedEvent -> {
                    // Types other than 0, 1 and 2 do nothing. Every branch reads channelInfo from
                    // the current uiState value when the event is handled, not from the event
                    // itself.
                    when (it.type) {
                        0 -> CommonUtils.startJoinChannel(
                            activity,
                            activity.mainViewModel().uiState.value.channelInfo
                        )
                        // ChannelActivity is started first and the join detail second, so the
                        // detail screen lands above it; with a null channelInfo only
                        // ChannelActivity opens.
                        1 -> {
                            activity.startActivity(Intent(activity, ChannelActivity::class.java))
                            activity.mainViewModel().uiState.value.channelInfo?.let {
                                JoinDetailChannelActivity.openJoinChannel(activity, it)
                            }
                        }
                        2 -> {
                            val channelItem = activity.mainViewModel().uiState.value.channelInfo
                            // A null channelInfo fails this check and falls to the else branch,
                            // whose let then does nothing, so no screen opens. Only an isOwner of
                            // exactly 1 counts as owner; for example, 0 or 2 open the join detail
                            // instead.
                            if (channelItem?.isOwner == 1) {
                                CommonUtils.startChannelDetail(
                                    activity,
                                    activity.mainViewModel().uiState.value.channelInfo
                                )
                            } else {
                                activity.mainViewModel().uiState.value.channelInfo?.let {
                                    JoinDetailChannelActivity.openJoinChannel(activity, it)
                                }
                            }
                        }
                    }
                }

                AdMobRetryEvent -> activity.startActivity(
                    Intent(
                        activity,
                        SearchActivity::class.java
                    )
                )
                PreviewViewModel -> Logger.openLogViewer(activity)
                ActionComposables -> activity.startActivity(
                    Intent(
                        activity,
                        TestFunActivity::class.java
                    )
                )
                // Forwards UserInfoIsUpdate to the view model held in mainMeViewModelLazy.
                RefreshEvent -> activity.mainMeViewModelLazy.value.handleIntent(UserInfoIsUpdate.INSTANCE)
                is NavigateToIxlaRiaListEvent -> AppContextHolder.openIxlaRiaList(
                    activity,
                    it.item
                )
                is NavigateToInputPasswordEvent -> activity.startActivity(
                    Intent(activity, ShareInputPwdActivity::class.java).apply {
                        // The item travels under this string key, so ShareInputPwdActivity has to
                        // read the same key to receive it.
                        putExtra("extra_share_input_pwd_item_type", it.item)
                    }
                )
                is ShowPromotionDialogEvent -> {
                    // The outer when only binds item; its single else leads straight to the switch
                    // on the type.
                    when (val item = it.item) {
                        else -> when (item.type) {
                        PromotionActivityType.SHOW_SUBSCRIPTION_DIALOG -> {
                            // The threshold check receives the user id and the type name, so its
                            // result can differ per user and per promotion type; when it returns
                            // false, no dialog is shown.
                            if (AppUtils.shouldTriggerThreshold(activity, item.userId, item.type.name)) {
                                activity.directoryViewModel().handleIntent(
                                    UpdateSubscriptionDialogVisible(true, SubscriptionDialogType.CAPACITY)
                                )
                            }
                        }
                        // Both enjoy-dialog types send the same main view model intent; only the
                        // type name passed to the threshold check differs.
                        PromotionActivityType.BROWSER_SHOW_ENJOY_DIALOG -> {
                            if (AppUtils.shouldTriggerThreshold(activity, item.userId, item.type.name)) {
                                activity.mainViewModel().handleIntent(UpdateShareEnjoyDialogVisibleEvent(true))
                            }
                        }
                        PromotionActivityType.SAVE_SHARE_FILE_SHOW_ENJOY_DIALOG -> {
                            if (AppUtils.shouldTriggerThreshold(activity, item.userId, item.type.name)) {
                                activity.mainViewModel().handleIntent(UpdateShareEnjoyDialogVisibleEvent(true))
                            }
                        }
                        else -> { /* 其他推广活动事件，暂不处理 */ }
                    }
                    }
                }
                is NavigateToWebEvent -> MainActivity.openH5Page(
                    activity,
                    H5IntentItem(url = it.url, titleRes = it.title)
                )
                AdErrorState -> {
                    // If the clipboard service is missing or is not a ClipboardManager, the return
                    // ends the handling of this event only, and collection goes on with the next
                    // event.
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                            ?: return@collectLatest
                    try {
                        // Replaces the primary clip with a blank text clip that has an empty
                        // label, overwriting whatever was copied before.
                        val clip = ClipData.newPlainText("", "")
                        clipboard.setPrimaryClip(clip)
                    } catch (error: SecurityException) {
                        // A SecurityException from the clipboard is logged and swallowed, so it
                        // cannot end the collection loop.
                        logError("SecurityException: ", error.message.orEmpty(), "Clipboard")
                    }
                }
            }
        }
    }
}
