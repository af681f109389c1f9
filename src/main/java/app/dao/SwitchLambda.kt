/*
 * Packs many small callbacks into one Function1, where kind picks the branch and the two captured
 * values give that branch its context. A caller builds a SwitchLambda with a kind and two values,
 * then calls invoke with one argument. Most branches cast these and then forward an intent to a
 * view model, fill a lazy list, update Compose state or open a screen. Kind 0 is the exception: it
 * gets a SQLDelight transaction scope and rewrites the stored business config, ad scenes, VIP
 * products and guide pages through UserGuidePageRepository, and any failure propagates out of
 * invoke.
 */
package app.dao

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import app.action2.DirectoryListViewModel
import app.action2.OnItemSelectedChange
import app.bot.LinkItem
import app.channel.preview2.DetailChannelBaseModel
import app.directory.DirectoryPickerViewModel
import app.directory.OnPickerItemSelectedChange
import app.language.LanguageItem
import app.language.LanguageModel
import app.language.LanguageViewModel
import app.logging.AppLogger
import app.newuser.NewUserModel
import app.pdf.PdfMenuLayout
import app.pdf.PdfMenuViewModel
import app.lorbera.LorbeRaItem
import app.lorbera.LorbeRaRemoteModel
import app.lorbera.LorbeRaViewModel
import app.preview.file.AddToRecentEvent
import app.preview.file.PreviewFileModel
import app.preview.file.PreviewFileViewModel
import app.preview.file.PreviewPageFinishedLoading
import app.preview2.EpisodeItem
import app.preview2.PreviewPlayerViewModel
import app.search2.OnSearchHistoryItemClick
import app.search2.OperationClickAction
import app.search2.SearchChannelModel
import app.search2.SearchViewModel
import app.ixlaria.ReceiveShareViewModel
import app.share.ShareViewModel
import app.share.UpdatePasswordValuesEvent
import app.splash.olduser.toBenefitType
import app.cash.sqldelight.TransactionWithoutReturn as TransactionScope
import app.subscription.SubscriptionModel
import app.webview.WebViewFactory
import app.webview.hideSoftKeyboard
import actions.AddToRecentIntent
import actions.PageFinishedLoading
import actions.PreviewViewModel
import analytics.AnalyticsTracker
import ads.reward.MissionCenterTaskList
import ads.reward.RewardAdViewModel
import browser.webview.EffectDisposer
import browser.webview.WebViewLifecycleObserver
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.enums.BusinessConfigPayType
import com.cloud.sophon.android.models.requests.BusinessConfigRequest
import kotlinx.datetime.Clock
import nl.adaptivity.xmlutil.SimpleNamespaceContext

// Shared callback; [kind] selects which branch runs with the two captured values.
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 and both captured values to fixed types, so pairing a kind with the
     * wrong values throws ClassCastException. Only branches 20 and 17 return a value; the rest
     * return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Branches are picked only by the kind fixed at construction; p1 varies per call, and the
        // captured values stay the same for the life of this object.
        when (kind) {
            21 -> {
                // The measured size is in pixels, and height is converted with the captured
                // Density; for example, 300 px at density 2.0 stores 150.dp into the captured
                // state.
                val size = p1 as IntSize
                with(firstCaptured as Density) {
                    (secondCaptured as MutableState<Dp>).value = size.height.toDp()
                }
            }

            20 -> {
                val index = p1 as Int
                // The index and both captured values are handed unchanged to
                // SimpleNamespaceContext.a, and its result becomes this callback's return value.
                return SimpleNamespaceContext.a(
                    firstCaptured as SimpleNamespaceContext,
                    secondCaptured as String,
                    index
                )
            }

            19 -> {
                val scope = p1 as LazyListScope
                val state = firstCaptured as State<*>
                val viewModel = secondCaptured as RewardAdViewModel
                // Adds exactly one lazy-list item, and that item renders the whole mission task
                // list from the captured state.
                scope.item {
                    MissionCenterTaskList(
                        state = state,
                        currentTaskClick = viewModel
                    )
                }
            }

            18 -> {
                val directoryOperationType = p1 as (DirectoryOperationType)
                // The selection is read from the state's current value at click time, so the
                // action carries whatever items are selected at that moment.
                val selectList =
                    (secondCaptured as State<SearchChannelModel>).value.selectDirectoryItems
                val itemClickAction = OperationClickAction()
                itemClickAction.type = directoryOperationType
                itemClickAction.selectList = selectList
                (firstCaptured as SearchViewModel).handleSearchIntent(itemClickAction)
            }

            17 -> {
                p1 as DisposableEffectScope
                // The observer wraps the captured WebViewFactory and is added to the lifecycle
                // only when one was captured. A null lifecycle skips registration but is still
                // passed to the disposer.
                val lifecycleEventObserver = WebViewLifecycleObserver(
                    secondCaptured as WebViewFactory,
                    3
                )
                val lifecycle = firstCaptured as Lifecycle?
                lifecycle?.addObserver(lifecycleEventObserver)
                // Returns a disposer built from the same lifecycle and observer, so whoever runs
                // it has both of them to work with.
                return EffectDisposer(3, lifecycle, lifecycleEventObserver)
            }

            16 -> {
                val historyId = p1 as Int
                // The keyboard is hidden before the history click is sent to the view model, using
                // the captured Context.
                hideSoftKeyboard(firstCaptured as Context)
                (secondCaptured as SearchViewModel).handleSearchIntent(
                    OnSearchHistoryItemClick(
                        historyId
                    )
                )
            }

            15 -> {
                val isOpen = p1 as Boolean
                val subscriptionModel = firstCaptured as SubscriptionModel
                // When data or its name is null, an empty string is converted. The resulting
                // benefit type's lowercase name prefixes both analytics event names below.
                val benefitType = toBenefitType(subscriptionModel.data?.name ?: "")
                val selectSubscriptionTab = secondCaptured as MutableIntState
                val items = subscriptionModel.plans
                if (isOpen) {
                    AnalyticsTracker.logEvent(
                        benefitType.name.lowercase() + "_olduser_page2_click_trial_switch_open",
                        mapOf("content" to "")
                    )
                    // The switch being on selects the first plan whose periodNum is positive. For
                    // example, with periodNum values [0, 7, 0], opening picks tab 1 and closing
                    // picks tab 0.
                    val index = items.indexOfFirst { it.periodNum > 0 }
                    // If no plan matches, the selected tab keeps its previous value and only the
                    // analytics event is logged.
                    if (index != -1) {
                        selectSubscriptionTab.intValue = index
                    }
                } else {
                    AnalyticsTracker.logEvent(
                        benefitType.name.lowercase() + "_olduser_page2_click_trial_switch_close",
                        mapOf("content" to "")
                    )
                    // The switch being off selects the first plan whose periodNum is zero or
                    // negative, the mirror of the open case.
                    val index = items.indexOfFirst { it.periodNum <= 0 }
                    if (index != -1) {
                        selectSubscriptionTab.intValue = index
                    }
                }
            }

            14 -> {
                val currentUrl = p1 as String
                // Page-finished is always sent first; the recent entry below is added only when
                // the preview state has a current item.
                println("Page Finished Loading: $currentUrl")
                (firstCaptured as PreviewFileViewModel).handleIntent(
                    PreviewPageFinishedLoading
                )
                val currentItem = (secondCaptured as State<PreviewFileModel>).value.currentItem
                // A null current item skips the recent entry, but the page-finished intent has
                // already been handled.
                currentItem?.let { mediaFiles ->
                    (firstCaptured as PreviewFileViewModel).handleIntent(
                        AddToRecentEvent(
                            mediaFiles
                        )
                    )
                }
            }

            13 -> {
                val scope = p1 as LazyListScope
                val languages = (firstCaptured as State<LanguageModel>).value.languageList
                val viewModel = secondCaptured as LanguageViewModel
                // One item is emitted per language, taken from the list snapshot read when this
                // branch runs; each item shares the captured view model.
                scope.items(languages) { language ->
                    LanguageItem(
                        language = language,
                        viewModel = viewModel
                    )
                }
            }

            12 -> {
                val isOpen = p1 as Boolean
                val currentPage2Data = firstCaptured as State<NewUserModel>
                val selectSubscriptionTab = secondCaptured as MutableIntState
                // Same selection rule as kind 15, but for the new-user page, with fixed event
                // names and plans read from the captured state's current value.
                if (isOpen) {
                    AnalyticsTracker.logEvent(
                        "newuser_page2_click_trial_switch_open",
                        mapOf("content" to "")
                    )
                    // 开关打开，选中第一个periodNum>0的计划（即带试用期的）
                    val index = currentPage2Data.value.plans.indexOfFirst { 0 < it.periodNum }
                    if (index != -1) {
                        selectSubscriptionTab.intValue = index
                    }
                } else {
                    AnalyticsTracker.logEvent(
                        "newuser_page2_click_trial_switch_close",
                        mapOf("content" to "")
                    )
                    // 开关关闭，选中第一个periodNum<=0的计划
                    val index = currentPage2Data.value.plans.indexOfFirst { 0 >= it.periodNum }
                    if (index != -1) {
                        selectSubscriptionTab.intValue = index
                    }
                }
            }

            11 -> {
                val spaceItems = p1 as LazyListScope
                val viewModel = firstCaptured as PdfMenuViewModel
                val state = secondCaptured as State<*>
                // Adds a single lazy-list item that renders the whole PDF menu from the captured
                // view model and state.
                spaceItems.item {
                    PdfMenuLayout(
                        viewModel = viewModel,
                        state = state
                    )
                }
            }

            10 -> {
                val spaceItems = p1 as LazyListScope
                val state = firstCaptured as State<DetailChannelBaseModel>
                val viewModel = secondCaptured as PreviewPlayerViewModel
                // The item count is the episode list size at the moment this runs. Each item gets
                // its index and reads its episode from the shared state.
                spaceItems.items(
                    count = state.value.episodeList.size
                ) { index ->
                    EpisodeItem(
                        viewModel = viewModel,
                        state = state,
                        index = index
                    )
                }
            }

            9 -> {
                val text = p1 as String
                val state = secondCaptured as MutableState<String>
                // The new text is stored in the captured state first, so the intent below sends
                // exactly this text.
                state.value = text
                (firstCaptured as ShareViewModel).handleIntent(
                    UpdatePasswordValuesEvent(
                        state.value
                    )
                )
            }

            8 -> {
                val map = p1 as Map<String, Boolean>
                // An empty map runs the first callback, and so does a map whose values are all
                // true. If any value is false, the second callback runs; for example, two entries
                // true and false choose the second.
                if (map.isNotEmpty()) {
                    if (map.all { it.value }) {
                        (firstCaptured as () -> Unit)()
                    } else {
                        (secondCaptured as () -> Unit)()
                    }
                } else {
                    (firstCaptured as () -> Unit)()
                }
            }

            7 -> {
                // Forwards the new selected flag for the captured directory item to the picker
                // view model.
                val selected = p1 as Boolean
                (firstCaptured as DirectoryPickerViewModel).handleIntent(
                    OnPickerItemSelectedChange(
                        secondCaptured as DirectoryListViewItem,
                        isSelected = selected
                    )
                )
            }

            6 -> {
                // The clicked item passed as p1 is ignored; the captured item decides which screen
                // opens.
                p1 as ChannelListViewItem
                val item = firstCaptured as ChannelListViewItem
                val owner = item.isOwner
                val context = secondCaptured as Context
                // Only isOwner equal to 1 opens the owner's channel detail. A null or any other
                // value opens the join screen.
                if (owner == null || 1 != owner) {
                    JoinDetailChannelActivity.openJoinChannel(
                        context,
                        item
                    )
                } else {
                    DetailChannelActivity.startChannelDetail(
                        context,
                        item
                    )
                }
            }

            5 -> {
                // The Boolean argument is checked only by the cast. The captured callback always
                // gets the captured report reason item.
                p1 as Boolean

                firstCaptured as (ReportReasonItem) -> Unit

                (firstCaptured)(
                    secondCaptured as ReportReasonItem
                )
            }

            4 -> {
                val currentUrl = p1 as String
                // Mirrors kind 14 for episodes: page-finished first, then an add-to-recent intent
                // only when the detail state has a current item.
                println("Page Finished Loading: $currentUrl")
                (firstCaptured as PreviewViewModel).handleIntent3(
                    PageFinishedLoading
                )
                val currentItem =
                    (secondCaptured as State<DetailChannelBaseModel>).value.currentItem
                currentItem?.let { episodeItem ->
                    (firstCaptured as PreviewViewModel).handleIntent3(
                        AddToRecentIntent(
                            episodeItem
                        )
                    )
                }
            }

            3 -> {
                // Same as kind 7, but the selection change goes to the receive-share view model as
                // its own OnItemSelectedChange type.
                val selected = p1 as Boolean
                (firstCaptured as ReceiveShareViewModel).handleIntent(
                    app.ixlaria.OnItemSelectedChange(
                        secondCaptured as DirectoryListViewItem,
                        isSelected = selected
                    )
                )
            }

            2 -> {
                val state = p1 as LazyListScope
                val remoteState = firstCaptured as State<LorbeRaRemoteModel>
                val viewModel = secondCaptured as LorbeRaViewModel
                // The count comes from showList at the time this runs, and each item looks up its
                // entry by index in the shared remote state.
                state.items(
                    count = remoteState.value.showList.size
                ) { index ->
                    LorbeRaItem(
                        viewModel = viewModel,
                        state = remoteState,
                        index = index
                    )
                }
            }

            1 -> {
                // Sends the selection change for the captured directory item to the directory list
                // view model.
                val selected = p1 as Boolean
                (firstCaptured as DirectoryListViewModel).handleIntent(
                    OnItemSelectedChange(
                        secondCaptured as DirectoryListViewItem,
                        isSelected = selected
                    )
                )
            }

            0 -> {
                val config = secondCaptured as BusinessConfigRequest
                // p1 is the SQLDelight transaction body scope. Because each catch rethrows,
                // failures leave this block, and SQLDelight rolls back a transaction whose body
                // throws.
                p1 as TransactionScope
                val businessConfigId = 1L // 使用固定ID，因为只有一条记录
                // The repository supplies both the raw queries and the helpers that save ad units,
                // ad items, VIP categories and guide pages.
                val repository = firstCaptured as UserGuidePageRepository
                val queries = repository.queries

                // 清理旧数据
                try {
                    queries.deleteVipProductsByConfig(businessConfigId)
                    queries.transaction {
                    }

                } catch (e: Exception) {
                    // Every step's catch logs with its own message and then rethrows, so the later
                    // steps do not run after a failure.
                    AppLogger.logError("清理旧数据失败: ${e.message}", e)
                    throw e
                }

                // 1. 插入或更新业务配置基本信息
                try {
                    // The config row stores the global ad switch, the cloud download hint flag,
                    // the affiliate switch and link, and the current epoch milliseconds.
                    queries.insertBusinessConfig(
                        config.adConfig.global.enabled,
                        config.browserConfig.cloudDownload.enableHint,
                        config.affiliateConfig.enabled,
                        config.affiliateConfig.affiliateLink,
                        Clock.System.now().toEpochMilliseconds()
                    )
                } catch (e: Exception) {
                    AppLogger.logError("插入基本配置失败: ${e.message}", e)
                    throw e
                }

                // 2. 插入广告场景配置
                try {
                    // For each ad scene, the row is inserted and its id is read back by scene key.
                    // executeAsOne throws unless exactly one row matches, which ends the whole
                    // transaction.
                    config.adConfig.ads.forEach { ad ->
                        queries.insertAdScene(
                            business_config_id = businessConfigId,
                            scene = ad.scene,
                            enabled = ad.enabled,
                            interval_minutes = ad.intervalMinutes,
                            interval_seconds = ad.intervalSeconds,
                            max_daily_show = ad.maxDailyShow,
                            first_show_delay_min = ad.firstShowDelayMinutes
                        )

                        // 获取刚插入的广告场景ID
                        val sceneId = queries.getSceneIdByKey(ad.scene).executeAsOne()

                        // 根据场景类型保存广告单元
                        when (ad.scene) {
                            // Splash scenes save ad unit ids under the scene id, and the three
                            // other listed types save ad items. A scene matching none of these
                            // types keeps only its scene row.
                            BusinessConfigAdsType.SPLASH.type -> repository.saveAdUnitIds(
                                ad, sceneId
                            )

                            BusinessConfigAdsType.INTERSTITIAL.type,
                            BusinessConfigAdsType.NATIVE.type,
                            BusinessConfigAdsType.REWARDED.type -> repository.saveAdItems(
                                ad,
                                sceneId
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError("插入广告配置失败: ${e.message}", e)
                    throw e
                }

                // 3. 删除旧的VIP产品数据
                queries.deleteVipProductsByConfig(businessConfigId)

                // 4. 插入VIP产品数据
                val vipProducts = config.vipProducts

                // The four payment platforms are saved one after another, each under its own pay
                // type. These calls sit outside any try, so a failure here propagates without a
                // log line.
                repository.saveBusinessConfigCategories(
                    BusinessConfigPayType.APPLE.type,
                    vipProducts.applePlay
                )
                repository.saveBusinessConfigCategories(
                    BusinessConfigPayType.GOOGLE.type,
                    vipProducts.googlePlay
                )
                repository.saveBusinessConfigCategories(
                    BusinessConfigPayType.PAYPAL.type,
                    vipProducts.paypal
                )
                repository.saveBusinessConfigCategories(
                    BusinessConfigPayType.STRIPE.type,
                    vipProducts.stripe
                )

                // Guide pages are saved last, so they are only written once the config, ad scenes
                // and VIP products have all succeeded.
                try {
                    // isNewUser separates the three guide pages: true for new users, false for old
                    // users, null for the retain page.
                    repository.saveUserGuidePage(config.newUserGuidePage, isNewUser = true)
                    repository.saveUserGuidePage(config.oldUserGuidePage, isNewUser = false)
                    repository.saveUserGuidePage(config.retainGuidePage, isNewUser = null)
                } catch (e: Exception) {
                    AppLogger.logError("插入引导页配置失败: ${e.message}", e)
                    throw e
                }

            }

            else -> {
                // Any kind outside 0 to 21 lands here. The Offset is ignored, and only the link's
                // url is forwarded.
                p1 as Offset
                (firstCaptured as (String) -> Unit)((secondCaptured as LinkItem).url)
            }
        }
        // Every branch except 20 and 17 falls through to here.
        return Unit
    }
}
