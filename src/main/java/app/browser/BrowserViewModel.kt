/*
 * Holds the browser screen's state in one MutableStateFlow of BrowserWebModel and changes it in
 * answer to intent objects passed to handleIntent and handleDirectoryIntent. Each branch copies
 * the model with new fields. Work that needs storage, navigation or the network is handed to
 * separate lambda and task classes, which get this view model and are launched in viewModelScope.
 * handleBrowserIntent seeds the single starting tab and the preferences, so it must run before the
 * branches that read prefs. The tab list plus pageIndex select the current tab, and most branches
 * check that index before touching the list, while both download panels share one polling job
 * driven by startPolling and stopPolling.
 */
package app.browser

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import cloudsync.FeatureConfigResolver
import cloudsync.LoginCache
import app.download.UserStorageManager

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType
import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.BrowserMenuItem
import com.cloud.sophon.android.android.models.views.DownloadState
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.FileExtensionType

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope

import app.directory3.DirectoryOperationModel
import app.directory3.DirectoryViewModel
import app.json.Json
import app.log.DebugLog
import app.log.JsonLogger
import app.log.LogTags
import app.lifecycle2.ServiceUtils
import app.core.base.CommonUtils
import app.pdffiles.FileStorage

import app.intent.ApiHosts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.UUID

/** The name BrowserWebActivity and the page helpers know this view model by. */
typealias BrowserWebViewModel = BrowserViewModel

/**
 * Extends DirectoryViewModel; handleDirectoryIntent works on operationState, which is not declared
 * in this class.
 */
class BrowserViewModel : DirectoryViewModel() {

    /**
     * 将秒数格式化为时长字符串
     *
     * @param seconds 总秒数
     * @return 格式化后的字符串，格式为 "H:MM:SS" 或 "M:SS"，秒数不大于0时返回空字符串
     */
    fun formatDuration(seconds: Int): String {
        if (seconds <= 0) return ""

        // Worked example: 3725 seconds gives hours 3725 / 3600 = 1, minutes (3725 % 3600) / 60 = 2
        // and secs 5, so "1:02:05"; 600 seconds has no hours and prints "10:00".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60

        return if (hours > 0) {
            // H:MM:SS 格式 (例如: 1:23:45)
            String.format("%d:%02d:%02d", hours, minutes, secs)
        } else {
            // M:SS 格式 (例如: 12:34)
            String.format("%d:%02d", minutes, secs)
        }
    }

    /**
     * Within this class only startPolling assigns a job here, cancelling the previous one first,
     * and stopPolling sets it back to null.
     */
    var pollingJob: Job? = null
    /**
     * Nothing in this class launches a job into clearJob; onCleared cancels whatever job has been
     * stored in it.
     */
    var clearJob: Job? = null
    /**
     * Set only by handleBrowserIntent; the SearchUiState branch and shouldShowIndicatorDialog read
     * it, and a lateinit read before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * uiState and stateFlow below are this same MutableStateFlow object under other names, so a
     * write through any of the three is seen through all of them.
     */
    val browserState = MutableStateFlow(BrowserWebModel())
    val uiState = browserState
    /**
     * operationState under another name, the flow that handleDirectoryIntent reads and writes.
     */
    val directoryState = operationState
    val stateFlow = browserState
    /**
     * eventSharedFlow is the read-only view of this flow for collectors; this class itself never
     * emits on it.
     */
    val browserEvents = MutableSharedFlow<ApiHosts>()
    val eventSharedFlow: SharedFlow<ApiHosts> = browserEvents.asSharedFlow()

    init {
        // Builds one bottom-menu item per BrowserMenuItemsType entry in enum order;
        // updateTabMenuNumber and stopPolling later find items by their type, not their position.
        val items = ArrayList<BrowserMenuItem>()
        for (menu in BrowserMenuItemsType.entries) {
            val itemMenu = BrowserMenuItem(menu.icon, menu.title, true, false, 1, menu)
            items.add(itemMenu)
        }
        browserState.value = browserState.value.copy(bottomMenuItems = items)
        // Launched in viewModelScope after the menu is in place, so clearing the view model also
        // cancels LoadWebDataLambda.
        viewModelScope.launch {
            LoadWebDataLambda(this@BrowserViewModel)
        }
    }

    /**
     * Switches to Dispatchers.IO and passes the withContext scope to CrawlerTasksStatPoller.poll,
     * so the caller suspends until poll returns and cancelling the caller cancels the poll.
     */
    suspend fun runOnIo() = withContext(Dispatchers.IO) {
        CrawlerTasksStatPoller(this@BrowserViewModel).poll(this)
    }

    /**
     * Same copy-and-assign step the intent branches use, offered as a lambda, for example
     * updateUiState { copy(url = newUrl) }.
     */
    fun updateUiState(transform: BrowserWebModel.() -> BrowserWebModel) {
        browserState.value = browserState.value.transform()
    }

    override fun onCleared() {
        super.onCleared()

        // 清理资源
        stopPolling()
        // Polling is stopped first, which can also clear the download red dot, and only then is
        // clearJob cancelled and dropped.
        clearJob?.cancel()
        clearJob = null
    }

    /**
     * Each intent class picks one branch, and types not listed fall through with no effect; every
     * write here goes to browserState, called state below.
     */
    fun handleIntent(intent: ApiHosts) {
        val state = browserState
        when (intent) {

            is OnToFinishActivity -> {
                // A NEW_TAB session ends through emitDomainCheck and must return here. Every other
                // intent type reopens the search page instead.
                if (state.value.intentType == BrowserIntentType.NEW_TAB) {
                    viewModelScope.launch {
                        emitDomainCheck(this@BrowserViewModel)
                    }
                    return
                }
                startSearch()
            }

            is ResultToBrowserSearchActivity -> {
                startSearch()
            }

            // 获取当前页面的数据，传递到tab预览页面
            is NavigateToBrowserTabList -> {
                // The tab-list preview needs a fresh screenshot first; EmitLambda is launched only
                // when saveScreenshot returned true, so a failed write leaves the screen where it
                // is.
                val path = saveScreenshot(intent.screenShotBitmap)
                if (path) {
                    val screenShotPath = state.value.screenShotPath
                    viewModelScope.launch {
                        EmitLambda(this@BrowserViewModel)()
                    }
                }
            }

            is UpdateWebCurrentUrl -> {
                state.value = state.value.copy(
                    url = intent.url
                )
            }

            is UpdateWebTabCurrentItem -> {

                // The tab to switch to is matched by stringId, not by position; nothing changes
                // when the id is null or empty, pageIndex is out of range, the item is already
                // current or no tab has that id.
                val item = intent.item

                // 验证item有效性
                if (item.stringId.isNullOrEmpty()) {
                    return
                }

                val webTabList = state.value.webTabList
                val currentPageIndex = state.value.pageIndex

                // 验证currentPageIndex有效性
                if (webTabList.isEmpty() || currentPageIndex < 0 || currentPageIndex >= webTabList.size) {
                    ServiceUtils.logTagFor(this)
                    JsonLogger.logVerbose("updateBrowserWebTab: webTabList为空或currentPageIndex越界: size=${webTabList.size}, index=$currentPageIndex")
                    return
                }

                val currentItem = webTabList[currentPageIndex]

                // 检查stringId是否不同
                if (item.stringId != currentItem.stringId) {
                    // 查找新item在webTabList中的索引
                    val index = webTabList.indexOfFirst { it.stringId == item.stringId }

                    if (index == -1) {
                        ServiceUtils.logTagFor(this)
                        JsonLogger.logVerbose("updateBrowserWebTab: 未找到匹配的stringId: ${item.stringId}")
                        return
                    }

                    // Example: tabs with ids a, b, c, pageIndex 0 and an item with id c give
                    // pageIndex 2, the third tab as currentItem and the TAB badge set to the
                    // item's tabNumber.
                    state.value = state.value.copy(
                        pageIndex = index,
                        currentItem = webTabList[index],
                    )
                    // 更新底部Tab按钮的数字
                    updateTabMenuNumber(item.tabNumber)
                }
            }

            // 标记指示器浮窗已显示
            is SearchUiState -> {

                // Marks both the current tab and the model as having shown the indicator dialog
                // and closes it; an out-of-range pageIndex skips only the per-tab flag.
                val updatedList = state.value.webTabList.toMutableList()

                val currentPageIndex = state.value.pageIndex
                if (currentPageIndex >= 0 && currentPageIndex < updatedList.size) {
                    val currentItem = updatedList[currentPageIndex]
                    val updatedItem = currentItem.copy(
                        hasShownIndicatorDialog = true
                    )
                    updatedList[currentPageIndex] = updatedItem
                }

                val dto = UserDto.fromEntity(
                    LoginCache.getCurrentUser(),
                    UserStorageManager.getCachedEntity()
                )
                // The flag is stored per user under "has_shown_indicator_dialog_" plus the user
                // id, the key shouldShowIndicatorDialog reads; with no logged-in user nothing is
                // written and the mark lives in memory only.
                val userId = dto?.userId
                if (userId != null) {
                    prefs.edit {
                        putBoolean("has_shown_indicator_dialog_$userId", true)
                    }
                }
                state.value = state.value.copy(
                    hasShownIndicatorDialog = true,
                    webTabList = updatedList,
                    isShowIndicatorDialog = false
                )
            }

            // 取消指示器浮窗显示
            is ClearErrorIntent -> {

                // isShow false resets the shown flag and turns isShowIndicatorDialog on; isShow
                // true only sets the shown flag, and makes no write when it is already set.
                if (!intent.isShow) {
                    state.value = state.value.copy(
                        hasShownIndicatorDialog = false,
                        isShowIndicatorDialog = true
                    )
                } else {
                    val currentShownState = state.value.hasShownIndicatorDialog
                    if (!currentShownState) {
                        state.value = state.value.copy(
                            hasShownIndicatorDialog = true
                        )
                    }
                }
            }

            // 开关浮窗
            is ShowIndicatorDialogAction -> {
                state.value = state.value.copy(
                    isShowIndicatorDialog = intent.isShow
                )
            }

            is ShowSingleResourceDownloadDialogAction -> {
                state.value = state.value.copy(isShowSingleResourceDialog = intent.isShow)
            }

            // 保存当前网页信息
            is UpdateBrowserWebInfo -> {
                // 取出当前的item信息
                val item = intent.item
                // A missing title falls back to the model's current title, while a missing url or
                // favicon becomes an empty string.
                val title = item.title ?: state.value.title
                val url = item.url ?: ""
                val favicon = item.favicon ?: ""

                val json = Json(1).toJson(item)
                LogTags.logJson("BrowserWebViewModel", json, "saveCurrentWebInfo")


                // 更新当前的标题和地址
                val updateWebTabList = state.value.webTabList.toMutableList()
                val currentIndex = state.value.pageIndex
                // Only the tab at pageIndex takes the new title, url and favicon, and ReloadTask
                // runs on the IO dispatcher only after that update; when pageIndex is not below
                // the list size nothing is updated or reloaded.
                if (currentIndex < updateWebTabList.size) {
                    // 更新列表中的项
                    val currentItem = updateWebTabList[currentIndex]
                    updateWebTabList[currentIndex] = currentItem.copy(
                        currentTitle = title,
                        currentUrl = url,
                        currentFavicon = favicon
                    )

                    state.value = state.value.copy(
                        webTabList = updateWebTabList // 更新说明多页模式中的数据
                    )


                    viewModelScope.launch(Dispatchers.IO) {
                        ReloadTask(this@BrowserViewModel).run()
                    }
                }
            }

            // 更新当前页码
            is UpdateCurrentPageAction -> {
                state.value = state.value.copy(
                    pageIndex = intent.pageIndex,
                )
            }

            is ActionSink -> {
                // Needs a logged-in user and a valid pageIndex; a missing user shows a toast, a
                // bad index returns without any message.
                val currentUser = LoginCache.getCurrentUser()
                val dto = UserDto.fromEntity(currentUser, UserStorageManager.getCachedEntity())
                val userId: String? = dto?.userId
                if (userId == null) {
                    showToast(R.string.userinfo_no_login_in_toast)
                    return
                }

                val page = state.value.pageIndex
                if (page < 0 || page >= state.value.webTabList.size) {
                    return
                }
                val currentItem = state.value.webTabList[page]
                val itemId = currentItem.stringId
                val currentUrl = currentItem.currentUrl
                val title = currentItem.currentTitle ?: ""
                val itemFavicon = currentItem.currentFavicon

                val favicon = itemFavicon.ifEmpty { "" }

                // The two coroutines are launched separately, so UpdateBrowserVisitLambda and
                // SearchSuggestLambda run in no fixed order relative to each other.
                viewModelScope.launch {
                    UpdateBrowserVisitLambda(
                        this, userId, title, currentUrl, favicon, this@BrowserViewModel
                    ).invoke()
                }

                viewModelScope.launch {
                    SearchSuggestLambda(this@BrowserViewModel, currentUrl).invoke()
                }

                ServiceUtils.logTagFor(LogTags)
                JsonLogger.logVerbose("当前页面的url ==>  $currentUrl")
            }

            // 当创建截图
            is UpdateWebScreenShot -> {
                // Same screenshot save as the tab-list branch, including the tab update and save,
                // but nothing is opened afterwards.
                val path = saveScreenshot(intent.bitmap)
            }

            is ShowDownloadTasksDialogAction -> {
                // 更新UI状态
                state.value = state.value.copy(
                    showDownloadPanel = intent.isShow
                )

                // 自动启动/停止轮询
                if (intent.isShow) {
                    // This panel and the cloud download list share pollingJob, so hiding either
                    // one stops polling even while the other is still open.
                    startPolling()
                } else {
                    stopPolling()
                }
            }

            is OpenLinkAction -> {
                // 更新当前页码的url
                val updatedList = state.value.webTabList.toMutableList()
                // Only a valid pageIndex updates the tab's url and the model url, hides the
                // download panel and saves the tab through sendCurrentTabInfo; an out-of-range
                // index leaves everything as it was.
                val page = state.value.pageIndex
                if (page >= 0 && page < updatedList.size) {
                    val currentItem = updatedList[page]
                    val updatedItem = currentItem.copy(
                        currentUrl = intent.url,
                    )
                    updatedList[page] = updatedItem
                    state.value = state.value.copy(
                        url = intent.url,
                        webTabList = updatedList,
                        showDownloadPanel = false
                    )
                    // 保存当前Tab信息
                    sendCurrentTabInfo()
                    return
                }
            }

            is OnDownloadClick -> {
                // 处理下载点击事件
                viewModelScope.launch {
                    DownloadClickLambda(this@BrowserViewModel, intent).invoke(this)
                }
            }

            is OnDownloadRetryClick -> {
                // 处理下载重试点击事件

            }

            // 点击下载页面预览
            is PlayVideoAction -> {
                // 处理下载预览事件
                val items = ArrayList<PreviewListItem>()

                // Only completed tasks become preview items, kept in task order, and each is typed
                // as VIDEO whatever its file is.
                val tasks = state.value.downloadTaskList

                for (task in tasks) {
                    // 只有已完成的任务才能预览
                    if (task.status != DownloadState.COMPLETED) {
                        continue
                    }

                    val previewItem = PreviewListItem(
                        task.fileId, "", "", task.fileName, 0L,
                        FileExtensionType.VIDEO, "", task.url, emptyMap(), "", "", "", false, false,
                        System.currentTimeMillis(), 0L, 0L, false, false, false
                    )
                    items.add(previewItem)
                }

                // 检查是否有可播放的视频
                if (items.isEmpty()) {
                    showMessage("没有可播放的视频")
                    return
                }

                // The start index is looked up in the same completed-only filter that built items,
                // so it lines up with the preview list. Example: tasks A completed, B running, C
                // completed and fileId C give items [A, C] and playIndex 1; an empty or unmatched
                // fileId starts at 0.
                var playIndex = 0
                if (intent.fileId.isNotEmpty()) {
                    playIndex = tasks.filter { it.status == DownloadState.COMPLETED }
                        .indexOfFirst { it.fileId == intent.fileId }
                    if (playIndex == -1) {
                        playIndex = 0
                    }
                }

                // 预览视频
                val previewIntentItem = PreviewListIntentItem(
                    initIndex = playIndex,
                    fileExtensionType = FileExtensionType.VIDEO,
                    previewList = items,
                )

                viewModelScope.launch {
                    EmitPreviewLambda(this@BrowserViewModel, previewIntentItem).invoke(this)
                }
            }

            is OnAllDownloadClick -> {
                // 处理视图列表下载事件
                viewModelScope.launch {
                    DownloadAllSuspendLambda(this@BrowserViewModel)()
                }
            }

            /**
             * 开关清晰度设置弹窗
             */
            is ShowVideoClaritySettingAction -> {
                state.value = state.value.copy(
                    showVideoClaritySetting = intent.isShow
                )
            }

            /** **************************************************************************
             *
             *              网盘超级会员检测
             *
             **************************************************************************/

            is ShowVipDialogAction -> {
                // 错误码100024，表示没有云下载权限
                postResult(
                    BaseResult<Any>(100024, "CLOUD_DOWNLOAD_NO_PRIVILEGE", null)
                )
            }

            //  开关显示云下载列表
            is ShowCloudDownloadListDialogVisible -> {
                state.value = state.value.copy(
                    showCloudDownloadListDialogVisible = intent.isShow
                )

                // 自动启动/停止轮询
                if (intent.isShow) {
                    // Opening this list restarts polling even when the download panel already had
                    // it running, because startPolling cancels the old job first.
                    startPolling()
                } else {
                    stopPolling()
                }
            }

        }
    }

    /**
     * Directory intents update directoryState only, never browserState. Anything not handled here is
     * just logged.
     */
    fun handleDirectoryIntent(intent: ApiHosts) {
        val state = directoryState
        when (intent) {
            // 关闭分享码弹窗
            is DismissShareCodeDialog -> {
                state.value = state.value.copy(
                    isShowShareCodePreviewDialog = false
                )
                CommonUtils.enabled = false
            }

            // 输入分享码后，提交分享码
            is CheckShareCode -> {
                val content = intent.content
                // A blank share code is dropped without any message.
                if (content.isNotBlank()) {
                    viewModelScope.launch {
                        ShareCodeFetchLambda(this@BrowserViewModel, content)()
                    }
                }
            }

            // 接收分享
            is ReceiveShareAction -> {
                // Uses the share id already held in directoryState rather than anything carried by
                // the intent; a blank id does nothing.
                val shareId = state.value.shareCodeInfoShareId
                if (shareId.isNotBlank()) {
                    val shareFromType = state.value.shareFromType
                    // Runs in a new scope on the main dispatcher instead of viewModelScope, so
                    // clearing this view model does not cancel the emit.
                    CoroutineScope(Dispatchers.Main).launch {
                        IxlaRiaEmitter(this@BrowserViewModel, shareFromType, shareId).emit()
                    }
                }
            }


            else -> {
                ServiceUtils.logTagFor(LogTags)
                JsonLogger.logDebug("DirectoryOperationActivity 这个不是当前的处理")
            }
        }
    }

    /**
     * Called by BrowserWebActivity with the cached BrowserWebIntentItem: keeps the preferences for
     * the indicator flags and opens the item's page as the current tab.
     */
    fun handleBrowserIntent(item: BrowserWebIntentItem, sharedPreferences: SharedPreferences) {
        prefs = sharedPreferences
        // A missing stringId gets a new UUID with its dashes stripped, 32 hex characters, so the
        // tab always has an id for UpdateWebTabCurrentItem to match.
        val tab = BrowserWebTabItem(
            stringId = item.stringId ?: UUID.randomUUID().toString().replace("-", ""),
            currentUrl = item.url.orEmpty(),
            currentTitle = item.title,
            currentTabModel = item.tabModel,
            currentSearchKey = item.title
        )
        // Replaces any earlier tabs with this single one at pageIndex 0; a missing type becomes
        // NO_DATA, which the finish branch treats like any type other than NEW_TAB.
        browserState.value = browserState.value.copy(
            intentType = item.type ?: BrowserIntentType.NO_DATA,
            tabModel = item.tabModel,
            url = tab.currentUrl,
            title = item.title,
            searchKey = item.title,
            webTabList = listOf(tab),
            pageIndex = 0,
            currentItem = tab
        )
        updateTabMenuNumber(item.tabNumber)
    }

    /**
     * Every TAB item gets the count in its badgeNumber field. Other item types are left as they are.
     */
    fun updateTabMenuNumber(tabNumber: Int) {
        val state = browserState
        // The menu list is copied and reassigned rather than changed in place, so the update goes
        // through a new value of the flow.
        val updateMenuList = state.value.bottomMenuItems.toMutableList()
        for ((index, item) in updateMenuList.withIndex()) {
            if (item.type == BrowserMenuItemsType.TAB) {
                updateMenuList[index] = item.copy(
                    badgeNumber = tabNumber
                )
            }
        }
        state.value = state.value.copy(
            bottomMenuItems = updateMenuList
        )
    }

    fun loadData() {
        // 加载缓存的ui界面数据
        viewModelScope.launch {
            StateValueCheckLambda(this@BrowserViewModel)()
        }
    }

    private fun startSearch() {

        // The search page gets the current url and type RESULT, with the fixed title "Search".
        val searchItem = BrowserSearchIntentItem(
            title = "Search",
            url = stateFlow.value.url,
            type = BrowserIntentType.RESULT,
        )
        viewModelScope.launch {
            EmitSearchIntentTask(this@BrowserViewModel, searchItem).run()
        }
    }

    /**
     * Writes the bitmap to filesDir/sophon/create_png/ under a new 32-character hex name, so each
     * call makes a new file. On success the path goes into the model and, when pageIndex is valid,
     * into the current tab, which sendCurrentTabInfo then saves. Returns the write result, so a
     * bad index still returns true.
     */
    private fun saveScreenshot(bitmap: Bitmap): Boolean {
        // 随机生成唯一字符串作为文件名
        val uuidString = UUID.randomUUID().toString()
        val fileName = uuidString.replace("-", "")
        val context: Context = FileStorage.appContext
        val createDir = File(File(context.filesDir, "sophon"), "create_png")
        if (!createDir.exists()) {
            createDir.mkdirs()
        }
        val path = File(createDir, "$fileName.png").absolutePath

        ServiceUtils.logTagFor(this)
        JsonLogger.logVerbose("saveCurrentWebScreenShot: $path")

        val result = FileStorage.saveBitmapToPath(path, bitmap)

        ServiceUtils.logTagFor(this)
        JsonLogger.logVerbose("saveCurrentWebScreenShot: $result")

        // A failed write returns false and leaves the state untouched.
        if (result) {

            val state = browserState


            // 构建更新后的状态
            state.value = state.value.copy(
                screenShotPath = path
            )

            // 更新当前WebTab的截图信息
            val webTabList = state.value.webTabList.toMutableList()
            val currentPageIndex = state.value.pageIndex

            if (webTabList.isEmpty() || currentPageIndex < 0 || currentPageIndex >= webTabList.size) {
                ServiceUtils.logTagFor(this)
                JsonLogger.logVerbose("saveCurrentWebScreenShot: webTabList为空或currentPageIndex越界: size=${webTabList.size}, index=$currentPageIndex")
                return result
            }

            val currentItem = webTabList[currentPageIndex]

            // 更新当前item的截图
            val updatedItem = currentItem.copy(
                screenShotPath = path
            )

            // 更新列表中的对象
            webTabList[currentPageIndex] = updatedItem

            state.value = state.value.copy(
                webTabList = webTabList
            )

            // 更新当前浏览器的Tab
            sendCurrentTabInfo()
        }
        return result
    }


    /** **************************************************************************
     *
     *                      云下载任务轮询
     *
     **************************************************************************/

    fun startPolling() {
        // The previous job is cancelled first, even when no new loop starts because tasks is null
        // or empty.
        pollingJob?.cancel()
        if (browserState.value.tasks.isNullOrEmpty()) {
            ServiceUtils.logTagFor(this)
            JsonLogger.logDebug("startPollingTaskStatus: 没有需要轮询的任务")
            return
        }
        pollingJob = viewModelScope.launch {
            PollingLoop(this@BrowserViewModel).run(this)
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
        // The red dot on the DOWNLOAD item is cleared only when no tasks remain; with tasks left
        // it stays as it was.
        if (browserState.value.tasks.isNullOrEmpty()) {
            // 如果任务为空，更新下载tab按钮红点UI
            // 更新下载Tab按钮，移除红点
            val updatedItems = ArrayList(browserState.value.bottomMenuItems)
            val downloadItem = updatedItems.find { it.type == BrowserMenuItemsType.DOWNLOAD }

            // Without a DOWNLOAD item in the menu there is nothing to update.
            if (downloadItem == null) {
                return
            }

            val downloadItemIndex = updatedItems.indexOf(downloadItem)
            val newDownloadItem = downloadItem.copy(
                showRedDot = false
            )
            updatedItems[downloadItemIndex] = newDownloadItem

            browserState.value = browserState.value.copy(
                bottomMenuItems = updatedItems
            )
        }
    }

    /**
     * 保存当前的Tab信息
     */
    fun sendCurrentTabInfo() {
        // Saving needs a logged-in user, otherwise a toast is shown; BrowserTabSaveAction gets the
        // current tab's id, url and title plus the tab itself.
        val user = LoginCache.getCurrentUser()
        val dto = UserDto.fromEntity(user, UserStorageManager.getCachedEntity())
        val userId: String? = dto?.userId

        if (userId == null) {
            showToast(R.string.userinfo_no_login_in_toast)
            return
        }

        val state = browserState
        val page = state.value.pageIndex
        if (page < 0 || page >= state.value.webTabList.size) {
            return
        }

        val currentWebTab = state.value.webTabList[page]
        val tabId = currentWebTab.stringId
        val currentUrl = currentWebTab.currentUrl
        val title = currentWebTab.currentTitle

        viewModelScope.launch {
            BrowserTabSaveAction(
                this@BrowserViewModel, userId, currentUrl, title, currentWebTab, tabId
            )()
        }
    }

    /**
     * 检查应用是否已经显示过指示器浮窗
     *
     * 云下载广告未开启时直接返回true
     */
    fun shouldShowIndicatorDialog(): Boolean {
        // The result means the dialog counts as already shown: true when the cloud download ad is
        // off, false when no user is logged in, otherwise the per-user flag written by the
        // SearchUiState branch.
        val isCloudDownloadAdEnabled = FeatureConfigResolver.repository().isCloudDownloadAdEnabled()
        DebugLog.d("result: $isCloudDownloadAdEnabled")
        if (!isCloudDownloadAdEnabled) {
            return true
        }

        val dto = UserDto.fromEntity(
            LoginCache.getCurrentUser(),
            UserStorageManager.getCachedEntity()
        )
        val userId = dto?.userId ?: return false
        return prefs.getBoolean("has_shown_indicator_dialog_$userId", false)
    }

    fun startDownloadFlow() {
        // Needs a logged-in user; the indicator flag is read on the calling thread before the
        // launch, and loadBrowserTabs gets it together with tabModel.
        val currentUser = LoginCache.getCurrentUser()
        val dto = UserDto.fromEntity(currentUser, UserStorageManager.getCachedEntity())
        val userId: String? = dto?.userId
        if (userId == null) {
            showToast(R.string.userinfo_no_login_in_toast)
            return
        }

        val state = browserState
        val tabModel = state.value.tabModel

        val hasShownIndicatorDialog = shouldShowIndicatorDialog()

        viewModelScope.launch {
            loadBrowserTabs(
                userId, tabModel, this@BrowserViewModel, hasShownIndicatorDialog
            )
        }
    }

}
