/*
 * Supplies the bodies of several Compose content lambdas as one function object of two untyped
 * arguments, a Composer and a changed bitmask, where the constructor's case number picks which
 * body runs. Each body first checks whether recomposition may be skipped, then builds its
 * callbacks and composes the screen's widgets, which are a bottom navigation bar, the channel list
 * dialogs, a confirmation text button, a nickname clear button, the channel setting dialogs or a
 * link text. Every callback is cached in its own replace group through rememberedValue and
 * updateRememberedValue, and is rebuilt only when the object it captures changes. The three
 * captures are untyped, and each body casts them to the types that body expects, so the values
 * must be passed in the order that the chosen case reads them. The State captures are read through
 * their value on every composition, so the dialogs follow the current screen model.
 */
package app.main

import android.content.Context
import activities.channel.dialog.ChannelItemTalkDialog
import activities.channel.dialog.CreateChannelDialog
import activities.channel.dialog.EventDispatcher
import activities.channel.dialog.ViewModelEventForwarder
import app.ui.compose.AppUtils
import app.navigation.MainScreenCallbacks
import app.directory.DirectoryListViewModel
import app.channel.ChannelListViewModel
import app.channel.ChannelCallbackHandler
import app.channel.ChannelModel
import app.channel.directoryListView
import app.channel.settings.ChannelSettingsViewModel
import app.channel.settings.ChannelSettingModel
import app.channel.settings.ChannelSettingDialogCallback
import app.channel.settings.SettingClickAction
import channel.detail.view.ChannelShareDialog
import app.compose.share.shareReportDialog
import app.core.base.CommonUtils
import app.theme.AppColors
import app.nickname.ClearIconButton
import app.sheet.ActionDispatcher
import app.webview.MessageViewModel
import app.bot.LinkText
import pdf.overlay.CallbackDispatcher
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Composable content lambdas of several screens; [caseId] selects which body runs.
 */
class ComposeLambdaDispatcher(val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?, val caseId: Int) : (Any?, Any?) -> Any? {
    /**
     * Puts the arguments in a different order before delegating: state becomes firstCapture,
     * messageViewModel becomes secondCapture and appColors becomes thirdCapture. This follows the
     * layout used by the bodies that read a State first and AppColors third.
     */
    constructor(messageViewModel: MessageViewModel, appColors: AppColors, state: State<*>, caseId: Int) : this(state, messageViewModel, appColors, caseId)

    /**
     * Called by the Compose runtime with the current Composer and the changed bitmask of the
     * enclosing lambda. It always returns Unit, because content lambdas produce no value. Any
     * argument of the wrong type makes the casts below throw ClassCastException before anything is
     * composed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Each branch repeats the same skip and trace preamble and differs only in the captures it
        // casts and the widgets it composes. Values 0 to 4 have their own bodies, and every other
        // value, negative ones included, falls through to the link text body.
        when (caseId) {
            0 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                // The lowest two bits of the changed mask equal to 2 mean the caller reports no
                // input change, and composer.skipping is true only when the runtime allows this
                // group to be skipped. The body is skipped only when both hold. For example, a
                // mask of 6 gives 6 and 3 = 2, so a skipping composer jumps to the group end,
                // while a mask of 1 gives 1 and recomposes.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are emitted only while a composition trace is recording, and
                    // each start is matched by the traceEventEnd at the end of the same branch.
                    if (isTraceInProgress()) {
                        traceEventStart(1755518064, intValue, -1, "com.cloud.sophon.android.android.activities.main.MainScreen.<anonymous>.<anonymous> (MainScreen.kt:144)")
                    }

                    // firstCapture must be a State whose value is a MainActivityModel. Reading
                    // value here makes this body recompose when the state changes.
                    val state = firstCapture as State<*>
                    val currentScreen = (state.value as MainActivityModel).currentScreen

                    // Each cached callback lives in its own replace group. The start and end calls
                    // must stay balanced, and the groups must keep the same order between
                    // compositions so that rememberedValue returns the slot that belongs to this
                    // callback.
                    composer.startReplaceGroup(49129134)
                    val changed = composer.changed(state)
                    val mainScreenCallbacks = secondCapture as MainScreenCallbacks
                    // The cached callback is rebuilt when either the State object or the callbacks
                    // instance differs from the previous composition. Changes inside the state's
                    // value alone do not force a rebuild.
                    val z1 = changed or composer.changedInstance(mainScreenCallbacks)
                    var o2 = composer.rememberedValue()
                    // Composer.Empty is the sentinel for a slot that has never been written, so
                    // the first composition always builds the callback.
                    if (z1 || o2 == Composer.Empty) {
                        // The trailing 0, 1, 2 and 3 given to NavigateToScreenLambda are the only
                        // difference between the four navigation callbacks built here.
                        o2 = NavigateToScreenLambda(mainScreenCallbacks, state, 0)
                        composer.updateRememberedValue(o2)
                    }
                    val function = o2 as () -> Unit
                    // Closing the group right after the cast keeps the remembered slot scoped to
                    // this callback alone.
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(49152870)
                    val z2 = composer.changed(state) or composer.changedInstance(mainScreenCallbacks)
                    var o3 = composer.rememberedValue()
                    if (z2 || o3 == Composer.Empty) {
                        o3 = NavigateToScreenLambda(mainScreenCallbacks, state, 1)
                        composer.updateRememberedValue(o3)
                    }
                    val function1 = o3 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(49170335)
                    // The share callback depends only on the DirectoryListViewModel in
                    // thirdCapture, so it is keyed on that instance alone and not on the state.
                    val directoryListViewModel = thirdCapture as DirectoryListViewModel
                    val changedInstance = composer.changedInstance(directoryListViewModel)
                    var o4 = composer.rememberedValue()
                    if (changedInstance || o4 == Composer.Empty) {
                        o4 = ShareDialogActionLambda(directoryListViewModel, 0)
                        composer.updateRememberedValue(o4)
                    }
                    val function2 = o4 as () -> Unit
                    composer.endReplaceGroup()

                    // Built the same way as the first two, but with index 2. It becomes the fourth
                    // callback passed to the bar, after the share callback.
                    composer.startReplaceGroup(49181882)
                    val z3 = composer.changed(state) or composer.changedInstance(mainScreenCallbacks)
                    var o5 = composer.rememberedValue()
                    if (z3 || o5 == Composer.Empty) {
                        o5 = NavigateToScreenLambda(mainScreenCallbacks, state, 2)
                        composer.updateRememberedValue(o5)
                    }
                    val function3 = o5 as () -> Unit
                    composer.endReplaceGroup()

                    // Index 3 becomes the fifth callback. The bar therefore receives navigation 0,
                    // navigation 1, share, navigation 2 and navigation 3, in that order.
                    composer.startReplaceGroup(49200182)
                    val z4 = composer.changed(state) or composer.changedInstance(mainScreenCallbacks)
                    var o6 = composer.rememberedValue()
                    if (z4 || o6 == Composer.Empty) {
                        o6 = NavigateToScreenLambda(mainScreenCallbacks, state, 3)
                        composer.updateRememberedValue(o6)
                    }
                    val function4 = o6 as () -> Unit
                    composer.endReplaceGroup()

                    // Receives the current screen and the five remembered callbacks. The final 0
                    // is passed as the changed mask.
                    CustomBottomNavigationBar(currentScreen, function, function1, function2, function3, function4, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Reached after either the skip or the full composition, so the skip path also
                // returns Unit.
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1416987615, intValue, -1, "com.cloud.sophon.android.android.activities.channel.ChannelScreen.<anonymous> (ChannelScreen.kt:99)")
                    }

                    // secondCapture must be a ChannelListViewModel. Its directoryListView content
                    // is composed before any of the dialogs.
                    val c = secondCapture as ChannelListViewModel
                    c.directoryListView(composer, 0)

                    val state = firstCapture as State<*>
                    // firstCapture must be a State of ChannelModel. Each flag below is read again
                    // from state.value, so each dialog sees the current model.
                    val isShowTalk = (state.value as ChannelModel).isShowTalk

                    // The talk dialog callback takes a nullable list item and a nullable string.
                    // Like every callback in this branch, it is rebuilt only when the view model
                    // instance changes.
                    composer.startReplaceGroup(447070366)
                    val changedInstance = composer.changedInstance(c)
                    var o2 = composer.rememberedValue()
                    if (changedInstance || o2 == Composer.Empty) {
                        o2 = ChannelCallbackHandler(c, 0)
                        composer.updateRememberedValue(o2)
                    }
                    val function = o2 as (ChannelListViewItem?, String?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(447077732)
                    val changedInstance1 = composer.changedInstance(c)
                    var o3 = composer.rememberedValue()
                    if (changedInstance1 || o3 == Composer.Empty) {
                        // The trailing numbers given to EventDispatcher and
                        // ViewModelEventForwarder are the only difference between the callbacks
                        // built in this branch on the same view model.
                        o3 = EventDispatcher(c, 9)
                        composer.updateRememberedValue(o3)
                    }
                    val function1 = o3 as () -> Unit
                    composer.endReplaceGroup()

                    // The talk dialog gets its visibility flag, the item callback, the no-argument
                    // callback and the model's showDialogList. The trailing 0 and 16 are the
                    // changed and default masks passed with the null argument.
                    ChannelItemTalkDialog(isShowTalk, function, function1, (state.value as ChannelModel).showDialogList, null, composer, 0, 16)

                    // These values feed the delete-account dialog: the visibility flag, three
                    // string resources and the dialog colour taken from the AppColors in
                    // thirdCapture.
                    val g = (state.value as ChannelModel).isShowDeleteAccountDialog
                    val s = stringResource(R.string.Shared_visibleafter_exiting, composer, 0)
                    val s1 = androidx.compose.material3.internal.c_2.n(stringResource(R.string.delete_account_cancel, composer, 0), "======")
                    val s2 = stringResource(R.string.delete_account_delete, composer, 0)
                    val l = (thirdCapture as AppColors).dialogColor

                    composer.startReplaceGroup(447095674)
                    val changedInstance2 = composer.changedInstance(c)
                    var o4 = composer.rememberedValue()
                    if (changedInstance2 || o4 == Composer.Empty) {
                        o4 = EventDispatcher(c, 10)
                        composer.updateRememberedValue(o4)
                    }
                    val function2 = o4 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(447102710)
                    val changedInstance3 = composer.changedInstance(c)
                    var o5 = composer.rememberedValue()
                    if (changedInstance3 || o5 == Composer.Empty) {
                        o5 = EventDispatcher(c, 11)
                        composer.updateRememberedValue(o5)
                    }
                    val function3 = o5 as () -> Unit
                    composer.endReplaceGroup()

                    // Arguments in call order are the visibility flag, s, s2, the dialog colour,
                    // s1 and the two remembered callbacks built just above, with 48 as the changed
                    // mask.
                    AppUtils.showChannelCustomDialog(g, s, s2, l, s1, function2, function3, composer, 48)

                    // The create-channel dialog receives the view model itself as well as a
                    // remembered callback, so it can act on the model directly.
                    val h = (state.value as ChannelModel).isCreateChannel
                    composer.startReplaceGroup(447111600)
                    val changedInstance4 = composer.changedInstance(c)
                    var o6 = composer.rememberedValue()
                    if (changedInstance4 || o6 == Composer.Empty) {
                        o6 = EventDispatcher(c, 12)
                        composer.updateRememberedValue(o6)
                    }
                    val function4 = o6 as () -> Unit
                    composer.endReplaceGroup()

                    CreateChannelDialog(h, c, function4, composer, 0)

                    // These four model fields drive the share dialog: its visibility, the list of
                    // share operations, the current expiration type and the private flag.
                    val n = (state.value as ChannelModel).isShowGalteFenDialog
                    val o7 = (state.value as ChannelModel).shareOperationList
                    val u = (state.value as ChannelModel).currentExpirationType
                    val v = (state.value as ChannelModel).isSharePrivate
                    (state.value as ChannelModel).javaClass
                    (state.value as ChannelModel).javaClass

                    // The group keys here do not run in ascending order. Only the order of the
                    // startReplaceGroup calls, which must stay fixed, decides which slot each
                    // rememberedValue reads.
                    composer.startReplaceGroup(447146968)
                    val changedInstance5 = composer.changedInstance(c)
                    var o8 = composer.rememberedValue()
                    if (changedInstance5 || o8 == Composer.Empty) {
                        o8 = EventDispatcher(c, 13)
                        composer.updateRememberedValue(o8)
                    }
                    val function5 = o8 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(447132148)
                    val changedInstance6 = composer.changedInstance(c)
                    var o9 = composer.rememberedValue()
                    if (changedInstance6 || o9 == Composer.Empty) {
                        // This callback takes a ShareExpirationType and is passed in the position
                        // right after the first share callback.
                        o9 = ViewModelEventForwarder(c, 2)
                        composer.updateRememberedValue(o9)
                    }
                    val function6 = o9 as (ShareExpirationType) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(447128115)
                    val changedInstance7 = composer.changedInstance(c)
                    var o10 = composer.rememberedValue()
                    if (changedInstance7 || o10 == Composer.Empty) {
                        o10 = EventDispatcher(c, 14)
                        composer.updateRememberedValue(o10)
                    }
                    val function7 = o10 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(447136173)
                    val changedInstance8 = composer.changedInstance(c)
                    var o11 = composer.rememberedValue()
                    if (changedInstance8 || o11 == Composer.Empty) {
                        // This callback takes a Boolean, unlike the no-argument EventDispatcher
                        // callbacks around it.
                        o11 = ViewModelEventForwarder(c, 1)
                        composer.updateRememberedValue(o11)
                    }
                    val function8 = o11 as (Boolean) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(447142965)
                    val changedInstance9 = composer.changedInstance(c)
                    var o12 = composer.rememberedValue()
                    if (changedInstance9 || o12 == Composer.Empty) {
                        o12 = EventDispatcher(c, 6)
                        composer.updateRememberedValue(o12)
                    }
                    val function9 = o12 as () -> Unit
                    composer.endReplaceGroup()

                    // The share dialog gets its flag, the private flag, the operation list, the
                    // expiration type, two literal false flags and five callbacks, which are
                    // no-argument, expiration type, no-argument, Boolean and no-argument.
                    ChannelShareDialog(n, v, o7, u, false, false, function5, function6, function7, function8, function9, composer, 0, 0, 0)

                    // In this branch the copy-link callbacks and dialog are composed only while
                    // the flag is true, so p is always true inside the block. When the flag is
                    // false, no groups are added here.
                    if ((state.value as ChannelModel).isShowCopyLinkDialog) {
                        val p = (state.value as ChannelModel).isShowCopyLinkDialog
                        val r = (state.value as ChannelModel).linkShow

                        composer.startReplaceGroup(447159946)
                        val changedInstance10 = composer.changedInstance(c)
                        var o13 = composer.rememberedValue()
                        if (changedInstance10 || o13 == Composer.Empty) {
                            o13 = EventDispatcher(c, 7)
                            composer.updateRememberedValue(o13)
                        }
                        val function10 = o13 as () -> Unit
                        composer.endReplaceGroup()

                        composer.startReplaceGroup(447167754)
                        val changedInstance11 = composer.changedInstance(c)
                        var o14 = composer.rememberedValue()
                        if (changedInstance11 || o14 == Composer.Empty) {
                            o14 = EventDispatcher(c, 8)
                            composer.updateRememberedValue(o14)
                        }
                        val function11 = o14 as () -> Unit
                        composer.endReplaceGroup()

                        // Receives the flag, the link text and the two remembered callbacks. The
                        // two trailing zeros are the changed and default masks.
                        CommonUtils.showCopyLinkDialog(p, r, function10, function11, composer, 0, 0)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-150902704, intValue, -1, "com.cloud.sophon.android.android.ui.base.ConfirmationDialog.<anonymous> (ConfirmationDialog.kt:70)")
                    }

                    // The text button colours override only the content colour with the app's
                    // buttonColor. The 0L arguments stand for the unspecified colours, and the
                    // shifted stability bits and the 13 are masks passed with them.
                    val defaults = ButtonDefaults
                    val appColors = firstCapture as AppColors
                    val i = ButtonDefaults.`$stable` shl 12
                    val colors = defaults.textButtonColors_ro_MJ88(0L, appColors.buttonColor, 0L, 0L, composer, i, 13)

                    composer.startReplaceGroup(2004669209)
                    // secondCapture must be the no-argument click handler. It is compared with
                    // changed, which uses equality, so a new but equal lambda keeps the cached
                    // ActionDispatcher.
                    val onClick = secondCapture as () -> Unit
                    val changed = composer.changed(onClick)
                    var o2 = composer.rememberedValue()
                    if (changed || o2 == Composer.Empty) {
                        // The cached click wrapper is built from the number 8 and the caller's
                        // onClick.
                        o2 = ActionDispatcher(8, onClick)
                        composer.updateRememberedValue(o2)
                    }
                    val function = o2 as Function0<*>
                    composer.endReplaceGroup()

                    // The button label is a remembered composable lambda built from the String in
                    // thirdCapture and the AppColors. The last two integers are the changed and
                    // default masks for the many null arguments.
                    TextButton(function, null, false, null, colors, null, null, null, null,
                        rememberComposableLambda(862890995, true, ConfirmationButtonLabel(2, thirdCapture as String, appColors), composer, 54) as Function3<Any?, Any?, Any?, Any?>,
                        composer, 805306368, 494)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1600521602, intValue, -1, "com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname.NicknameView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ResetNicknameScreen.kt:185)")
                    }

                    // The clear button is shown only when the field holds text. For example, ""
                    // gives length 0 and hides it, while "ab" gives length 2 and shows it.
                    val z1 = ((secondCapture as MutableState<TextFieldValue>).value.text.length) > 0
                    // firstCapture must be the RowScopeInstance, and thirdCapture must be the
                    // setter taking a TextFieldValue. Both are captured in the remembered
                    // clear-button content, which is then animated inside the row.
                    val lambda = rememberComposableLambda(-146485594, true, ClearIconButton(firstCapture as RowScopeInstance, thirdCapture as (TextFieldValue) -> Unit), composer, 54)
                    (firstCapture as RowScopeInstance).AnimatedVisibility(z1, null, null, null, null, lambda as Function3<Any?, Any?, Any?, Any?>, composer, 1572864, 30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-73663336, intValue, -1, "com.cloud.sophon.android.android.activities.channel.detail.setting.ChannelSettingScreen.<anonymous>.<anonymous> (ChannelSettingScreen.kt:92)")
                    }

                    // firstCapture must be a State of ChannelSettingModel, and secondCapture must
                    // be a ChannelSettingsViewModel. Every callback below is rebuilt only when
                    // that view model instance changes.
                    val state = firstCapture as State<*>
                    val c = (state.value as ChannelSettingModel).isShowTalk

                    composer.startReplaceGroup(-633209734)
                    val settingsViewModel = secondCapture as ChannelSettingsViewModel
                    val changedInstance = composer.changedInstance(settingsViewModel)
                    var o2 = composer.rememberedValue()
                    if (changedInstance || o2 == Composer.Empty) {
                        // The trailing numbers given to ChannelCallbackHandler, SettingClickAction
                        // and ChannelSettingDialogCallback are the only difference between the
                        // callbacks built in this branch on the same settings view model.
                        o2 = ChannelCallbackHandler(settingsViewModel, 23)
                        composer.updateRememberedValue(o2)
                    }
                    val function = o2 as (ChannelListViewItem?, String?) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633201481)
                    val changedInstance1 = composer.changedInstance(settingsViewModel)
                    var o3 = composer.rememberedValue()
                    if (changedInstance1 || o3 == Composer.Empty) {
                        o3 = SettingClickAction(settingsViewModel, 14)
                        composer.updateRememberedValue(o3)
                    }
                    val function1 = o3 as () -> Unit
                    composer.endReplaceGroup()

                    // This is the same talk dialog call as in the channel list case, fed from the
                    // setting model instead.
                    ChannelItemTalkDialog(c, function, function1, (state.value as ChannelSettingModel).showDialogList, null, composer, 0, 16)

                    val d = (state.value as ChannelSettingModel).isShowDeleteAccountDialog
                    // The setting model must hold a channelListViewItem whenever this body
                    // composes. A null value makes the not-null assertion throw
                    // NullPointerException before the dialog texts are built.
                    val a1 = (state.value as ChannelSettingModel).channelListViewItem
                    a1!!
                    val owner = a1.isOwner()

                    // Only an owner value equal to 1 selects the delete wording, while null or any
                    // other value selects the exit wording. For example, 1 gives
                    // delete_this_channel and 0 gives exit_this_channel. Each branch has its own
                    // group key, so switching between them replaces that group.
                    val s = if (owner != null && 1 == owner) {
                        composer.startReplaceGroup(1845941584)
                        val s2 = stringResource(R.string.delete_this_channel, composer, 0)
                        composer.endReplaceGroup()
                        s2
                    } else {
                        composer.startReplaceGroup(1846035762)
                        val s2 = stringResource(R.string.exit_this_channel, composer, 0)
                        composer.endReplaceGroup()
                        s2
                    }

                    val s1 = stringResource(R.string.delete_account_cancel, composer, 0)
                    val a2 = (state.value as ChannelSettingModel).channelListViewItem
                    a2!!
                    // The item is asserted and checked a second time for the confirm label. An
                    // owner of 1 gives delete_account_delete, and anything else gives dialog_exit,
                    // so the title and the button always match.
                    val owner1 = a2.isOwner()

                    val s2 = if (owner1 != null && 1 == owner1) {
                        composer.startReplaceGroup(1846275795)
                        val s3 = stringResource(R.string.delete_account_delete, composer, 0)
                        composer.endReplaceGroup()
                        s3
                    } else {
                        composer.startReplaceGroup(1846366749)
                        val s3 = stringResource(R.string.dialog_exit, composer, 0)
                        composer.endReplaceGroup()
                        s3
                    }

                    val l = (thirdCapture as AppColors).dialogColor

                    composer.startReplaceGroup(-633171204)
                    val changedInstance2 = composer.changedInstance(settingsViewModel)
                    var o4 = composer.rememberedValue()
                    if (changedInstance2 || o4 == Composer.Empty) {
                        o4 = SettingClickAction(settingsViewModel, 15)
                        composer.updateRememberedValue(o4)
                    }
                    val function2 = o4 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633163091)
                    val changedInstance3 = composer.changedInstance(settingsViewModel)
                    var o5 = composer.rememberedValue()
                    if (changedInstance3 || o5 == Composer.Empty) {
                        o5 = SettingClickAction(settingsViewModel, 16)
                        composer.updateRememberedValue(o5)
                    }
                    val function3 = o5 as () -> Unit
                    composer.endReplaceGroup()

                    // The argument order matches the channel list case, with the owner-dependent
                    // title and button text in place of the fixed ones.
                    AppUtils.showChannelCustomDialog(d, s, s2, l, s1, function2, function3, composer, 48)

                    // These three fields drive the share-report dialog: its visibility, the list
                    // of report reasons and whether submitting is enabled.
                    val k = (state.value as ChannelSettingModel).isShowShareReportDialog
                    val m = (state.value as ChannelSettingModel).shareReportReasonList
                    val l1 = (state.value as ChannelSettingModel).isShareReportDialogSubmitEnable

                    composer.startReplaceGroup(-633150108)
                    val changedInstance4 = composer.changedInstance(settingsViewModel)
                    var o6 = composer.rememberedValue()
                    if (changedInstance4 || o6 == Composer.Empty) {
                        o6 = SettingClickAction(settingsViewModel, 5)
                        composer.updateRememberedValue(o6)
                    }
                    val function4 = o6 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633141783)
                    val changedInstance5 = composer.changedInstance(settingsViewModel)
                    var o7 = composer.rememberedValue()
                    if (changedInstance5 || o7 == Composer.Empty) {
                        o7 = SettingClickAction(settingsViewModel, 6)
                        composer.updateRememberedValue(o7)
                    }
                    val function5 = o7 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633132013)
                    val changedInstance6 = composer.changedInstance(settingsViewModel)
                    var o8 = composer.rememberedValue()
                    if (changedInstance6 || o8 == Composer.Empty) {
                        o8 = SettingClickAction(settingsViewModel, 7)
                        composer.updateRememberedValue(o8)
                    }
                    val function6 = o8 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633124521)
                    val changedInstance7 = composer.changedInstance(settingsViewModel)
                    var o9 = composer.rememberedValue()
                    if (changedInstance7 || o9 == Composer.Empty) {
                        o9 = SettingClickAction(settingsViewModel, 8)
                        composer.updateRememberedValue(o9)
                    }
                    val function7 = o9 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633136886)
                    val changedInstance8 = composer.changedInstance(settingsViewModel)
                    var o10 = composer.rememberedValue()
                    if (changedInstance8 || o10 == Composer.Empty) {
                        // This callback takes a String. It is passed last to the share-report
                        // dialog, after the four no-argument callbacks.
                        o10 = ChannelSettingDialogCallback(settingsViewModel, 4)
                        composer.updateRememberedValue(o10)
                    }
                    val function8 = o10 as (String) -> Unit
                    composer.endReplaceGroup()

                    // Note that the submit-enable flag l1 is passed before the reason list m,
                    // which is the reverse of the order they were read in.
                    shareReportDialog(k, l1, m, function4, function5, function6, function7, function8, composer, 0)

                    val n = (state.value as ChannelSettingModel).isShowGalteFenDialog
                    val o11 = (state.value as ChannelSettingModel).shareOperationList
                    val u = (state.value as ChannelSettingModel).currentExpirationType
                    val v = (state.value as ChannelSettingModel).isSharePrivate
                    (state.value as ChannelSettingModel).javaClass
                    (state.value as ChannelSettingModel).javaClass

                    composer.startReplaceGroup(-633083813)
                    val changedInstance9 = composer.changedInstance(settingsViewModel)
                    var o12 = composer.rememberedValue()
                    if (changedInstance9 || o12 == Composer.Empty) {
                        o12 = SettingClickAction(settingsViewModel, 9)
                        composer.updateRememberedValue(o12)
                    }
                    val function9 = o12 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633100985)
                    val changedInstance10 = composer.changedInstance(settingsViewModel)
                    var o13 = composer.rememberedValue()
                    if (changedInstance10 || o13 == Composer.Empty) {
                        o13 = ChannelSettingDialogCallback(settingsViewModel, 5)
                        composer.updateRememberedValue(o13)
                    }
                    val function10 = o13 as (ShareExpirationType) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633105626)
                    val changedInstance11 = composer.changedInstance(settingsViewModel)
                    var o14 = composer.rememberedValue()
                    if (changedInstance11 || o14 == Composer.Empty) {
                        o14 = SettingClickAction(settingsViewModel, 10)
                        composer.updateRememberedValue(o14)
                    }
                    val function11 = o14 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633096336)
                    val changedInstance12 = composer.changedInstance(settingsViewModel)
                    var o15 = composer.rememberedValue()
                    if (changedInstance12 || o15 == Composer.Empty) {
                        o15 = ChannelSettingDialogCallback(settingsViewModel, 6)
                        composer.updateRememberedValue(o15)
                    }
                    val function12 = o15 as (Boolean) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633088440)
                    val changedInstance13 = composer.changedInstance(settingsViewModel)
                    var o16 = composer.rememberedValue()
                    if (changedInstance13 || o16 == Composer.Empty) {
                        o16 = SettingClickAction(settingsViewModel, 11)
                        composer.updateRememberedValue(o16)
                    }
                    val function13 = o16 as () -> Unit
                    composer.endReplaceGroup()

                    // Same parameter shape as the share dialog in the channel list case, with the
                    // setting view model's callbacks in the same positions.
                    ChannelShareDialog(n, v, o11, u, false, false, function9, function10, function11, function12, function13, composer, 0, 0, 0)

                    // Unlike the channel list case, the copy-link dialog is composed on every pass
                    // and receives the flag as it is, so it may be called with false.
                    val p = (state.value as ChannelSettingModel).isShowCopyLinkDialog
                    val r = (state.value as ChannelSettingModel).linkShow

                    composer.startReplaceGroup(-633071051)
                    val changedInstance14 = composer.changedInstance(settingsViewModel)
                    var o17 = composer.rememberedValue()
                    if (changedInstance14 || o17 == Composer.Empty) {
                        o17 = SettingClickAction(settingsViewModel, 12)
                        composer.updateRememberedValue(o17)
                    }
                    val function14 = o17 as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-633063073)
                    val changedInstance15 = composer.changedInstance(settingsViewModel)
                    var o18 = composer.rememberedValue()
                    if (changedInstance15 || o18 == Composer.Empty) {
                        o18 = SettingClickAction(settingsViewModel, 13)
                        composer.updateRememberedValue(o18)
                    }
                    val function15 = o18 as () -> Unit
                    composer.endReplaceGroup()

                    CommonUtils.showCopyLinkDialog(p, r, function14, function15, composer, 0, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                // Any caseId other than 0 to 4 runs this link text body.
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-280884285, intValue, -1, "com.cloud.sophon.android.android.activities.bot.BotBItemScreen.<anonymous>.<anonymous>.<anonymous> (BotScreen.kt:986)")
                    }

                    composer.startReplaceGroup(-1256799800)
                    // thirdCapture must be a Context. The String callback built from it is rebuilt
                    // only when a different Context instance arrives.
                    val d = thirdCapture as Context
                    val changedInstance = composer.changedInstance(d)
                    var o2 = composer.rememberedValue()
                    if (changedInstance || o2 == Composer.Empty) {
                        o2 = CallbackDispatcher(d, 21)
                        composer.updateRememberedValue(o2)
                    }
                    val function = o2 as (String) -> Unit
                    composer.endReplaceGroup()

                    // firstCapture must be the String text and secondCapture the List passed to
                    // LinkText, along with the remembered String callback.
                    LinkText(firstCapture as String, secondCapture as List<*>, function, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // This is the Unit result for the default branch, returned on both the skip path
                // and the composed path.
                return Unit
            }
        }
    }
}
