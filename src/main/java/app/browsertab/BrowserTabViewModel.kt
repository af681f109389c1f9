/*
 * Keeps the browser tab screen state, which is a current mode (PUBLIC or PRIVATE) with a separate
 * tab list for each mode, and changes it through handleIntent. loadTabs queries BrowserManager for
 * the logged-in user's tabs in the current mode and stores them in that mode's list. Mode changes
 * and deletions run it again. Selecting a tab marks it in its list, then openSelectedTab takes the
 * first selected tab of the current mode and emits NavigateToBrowserWebActivity on
 * navigationEvents. Work runs in viewModelScope, and exceptions from loading and opening go to
 * postError.
 */
package app.browsertab

import androidx.lifecycle.viewModelScope
import app.download.BrowserManager
import app.download.UserRepository
import app.download.UserStorageManager
import app.log.LogTags
import app.webview.MessageViewModel
import b3.JsonSerializer
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.views.BrowserTabItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.TabModel
import com.cloud.sophon.android.models.requests.QueryBrowserTabRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import w.AppContextHolder
import app.directory2.ActionResetFileId
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem

class BrowserTabViewModel : MessageViewModel() {

    /**
     * Starts in PUBLIC mode with both lists empty until loadTabs fills the current one.
     */
    private val _state = MutableStateFlow(
        BrowserTabModel(
            currentMode = TabModel.PUBLIC,
            publicModeList = emptyList(),
            privateModeList = emptyList()
        )
    )
    /**
     * Read-only view of the same flow, so collectors see every assignment to _state.value.
     */
    val state: StateFlow<BrowserTabModel> = _state

    // 创建SharedFlow
    private val _events = MutableSharedFlow<ActionResetFileId>()
    /**
     * Created with default settings, so there is no replay: an event emitted while nothing
     * collects is dropped, and a collector that starts later does not receive it.
     */
    val navigationEvents: SharedFlow<ActionResetFileId> = _events.asSharedFlow()

    /**
     * Suspends under the same rules as emissions made inside this class.
     */
    suspend fun emitEvent(event: ActionResetFileId) = _events.emit(event)

    /** The tab list is loaded again for the screen that was started with an item. */
    fun initializeFromExternal(item: ACopyIntentItem) = loadTabs()


    init {
        // 初始化设置为公共模式
        _state.value = _state.value.copy(currentMode = TabModel.PUBLIC)

        // Construction itself starts the first load, for the PUBLIC list.
        loadTabs()

    }


    // 加载标签
    private fun loadTabs() {

        val cachedUser = UserRepository.currentUser
        val userId = cachedUser?.let { UserDto.fromEntity(it, UserStorageManager.getCachedEntity()) }?.userId

        // With no cached user or no user id, loading is skipped and the state keeps its current
        // lists.
        if (cachedUser == null || userId.isNullOrEmpty()) {
            // 未登录时不加载
        } else {


            // The mode is read before the coroutine starts, so if the mode changes while the query
            // runs, the results still go into the list of the mode that was captured here.
            var currentMode = _state.value.currentMode
            // 更新UI
            viewModelScope.launch {
                try {
                    // 使用当前模式参数查询
                    val queryParam = QueryBrowserTabRequest(userId, type = currentMode)
                    val dtos = BrowserManager.getBrowserTabHistoriesByUserId(queryParam)
                    var list = BrowserTabItem.fromBrowserTabDto(dtos)

                    // The serialized DTOs are only logged and do not change the state.
                    var json = JsonSerializer(1).toJson(dtos)
                    LogTags.d("getBrowserTabList", json, "list")

                    // An empty result clears the list of the captured mode.
                    run {
                        // 过滤当前模式的标签
                        val filteredList = list.filter { it.type == currentMode }
                        // 更新状态
                        val data = when (currentMode) {
                            TabModel.PUBLIC -> _state.value.copy(publicModeList = filteredList)
                            TabModel.PRIVATE -> _state.value.copy(privateModeList = filteredList)
                        }
                        _state.value = data
                        // The first stored tab is marked selected after the list is published, and
                        // an empty list leaves nothing marked.
                        filteredList.firstOrNull()?.isSelected = true
                    }
                } catch (exception: Exception) {
                    // A null exception message is passed on as an empty string.
                    postError(exception.message ?: "", exception)
                }
            }
        }
    }


    // 打开选中的标签
    private fun openSelectedTab() {
        val list = when (_state.value.currentMode) {
            TabModel.PUBLIC -> _state.value.publicModeList
            TabModel.PRIVATE -> _state.value.privateModeList
        }
        // Example: a current-mode list [A, B] where only B has isSelected set yields B. If no tab
        // is selected, nothing happens.
        val selectedTab = list.firstOrNull { it.isSelected } ?: return

        val cachedUser = UserRepository.currentUser
        val userId = UserDto.fromEntity(cachedUser, UserStorageManager.getCachedEntity())?.userId

        // Without a user id, the not-logged-in string is posted instead of navigating.
        if (userId.isNullOrEmpty()) {
            // 处理未登录状态
            postValue(R.string.userinfo_no_login_in_toast)
        } else {
            viewModelScope.launch {
                try {
                    // 构建导航参数
                    openInBrowser(this@BrowserTabViewModel, selectedTab)
                } catch (exception: Exception) {
                    // 处理异常
                    postError(exception.message ?: "", exception)
                }
            }
        }
    }

    /**
     * Each intent kind maps to one state change or launch. Unlisted kinds need a new branch here.
     */
    fun handleIntent(intent: AppContextHolder) {

        when (intent) {
            SendCodeIntent -> {
                // This scope is tied to the ViewModel and is cancelled when it is cleared.
                viewModelScope.launch {
                    openSearch(this@BrowserTabViewModel)
                }
            }

            ActionOpenSearch -> {
                val list = when (_state.value.currentMode) {
                    TabModel.PUBLIC -> _state.value.publicModeList
                    TabModel.PRIVATE -> _state.value.privateModeList
                }
                // One coroutine per tab calls closeSearch. These coroutines run separately from
                // the openSearch launch below, so openSearch does not wait for the closes.
                list.forEach {
                    viewModelScope.launch {
                        closeSearch(it, this@BrowserTabViewModel)
                    }
                }
                viewModelScope.launch {
                    openSearch(this@BrowserTabViewModel)
                }
            }

            is ModeChange -> {
                // The chosen mode's list is loaded again.
                _state.value = _state.value.copy(currentMode = intent.tabModel)
                // This must come after the assignment above, because loadTabs reads currentMode
                // from the state.
                loadTabs()
            }

            is TabItemDelete -> {
                // The reload uses the current mode, which may differ from the deleted tab's type.
                viewModelScope.launch {
                    closeSearch(intent.tabItem, this@BrowserTabViewModel)
                    // The reload starts after the close has finished.
                    loadTabs()
                }
            }

            is TabItemSelected -> {
                val currentState = _state.value
                // The tapped item's own type selects the list, not currentMode.
                val currentList = when (intent.tabItem.type) {
                    TabModel.PUBLIC -> currentState.publicModeList
                    TabModel.PRIVATE -> currentState.privateModeList
                }

                // Example: tapping B in [A, B] gives [A not selected, B selected]. Items equal to
                // the tapped one are marked, and all others are cleared.
                val updatedList = currentList.map { item ->
                    item.copy(isSelected = item == intent.tabItem)
                }

                val newState = when (intent.tabItem.type) {
                    TabModel.PUBLIC -> currentState.copy(publicModeList = updatedList)
                    TabModel.PRIVATE -> currentState.copy(privateModeList = updatedList)
                }

                _state.value = newState

                // openSelectedTab looks in the currentMode list, so it opens this tab only when
                // the tab's type matches the current mode.
                openSelectedTab()
            }

            ShareDialogContent -> {
                // Reopens whichever tab is currently marked selected in the current mode.
                openSelectedTab()
            }
        }
    }

    companion object {
        // 通过事件流导航到浏览器页面
        private fun openInBrowser(vm: BrowserTabViewModel, item: BrowserTabItem) {
            // The last positional value is the count of tabs in the item's own mode. For example,
            // three public tabs give 3 for a public item.
            val intent =
                BrowserWebIntentItem(
                    item.stringId,
                    item.title,
                    item.url,
                    BrowserIntentType.NEW_TAB,
                    when (item.type) {
                        TabModel.PUBLIC -> vm.state.value.publicModeList.size
                        TabModel.PRIVATE -> vm.state.value.privateModeList.size
                    },
                    tabModel = item.type
                )

            // The emit runs in its own coroutine so this function does not suspend. With no
            // collector, the event is lost.
            vm.viewModelScope.launch {
                vm._events.emit(NavigateToBrowserWebActivity(intent))
            }


        }
    }
}
