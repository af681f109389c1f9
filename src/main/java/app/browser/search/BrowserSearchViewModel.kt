/*
 * Keeps the browser search screen's state in one state flow of BrowserSearchModel, replaced
 * through copy on every change, and sends one-off navigation requests through a shared flow of
 * BrowserEvent. User actions enter through handleIntent, which flips flags, debounces typing
 * before showing the associative list, and turns item clicks into searches or navigation events.
 * search builds the target URL from the typed key, either as a URL or behind the chosen engine's
 * prefix, saves it as history for a signed-in user and then emits the navigation event.
 * Recommendations and history load once at construction and again on each loadRecommendations
 * call.
 */
package app.browser.search

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.directory3.CheckShareInfoToIxlaRiaShareListActivity
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import app.download.UserStorageManager
import app.util.AppUtils
import app.api.LazyServices
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.enums.BrowserItemType
import com.cloud.sophon.android.android.models.enums.BrowserSearchEngine
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.views.BrowserSearchItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.TabModel
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BrowserSearchViewModel : DirectoryViewModel() {

    /**
     * Starts with Google as the engine, the public tab, the DATA intent type, nothing loading and
     * empty lists.
     */
    val mutableState = MutableStateFlow(
        BrowserSearchModel(
        isLoading = false,
        currentItem = null,
        shareInfo = null,
        currentSearchKey = "",
        hasShareInfo = false,
        currentSearchEngine = BrowserSearchEngine.GOOGLE,
        currentTabModel = TabModel.PUBLIC,
        currentIntentType = BrowserIntentType.DATA,
        isShowingAssociativeList = false,
        isSearchFocused = false,
        isSuggestionsVisible = false,
        isShowChannelAll = false,
        associativeList = arrayListOf(),
        recommendations = arrayListOf(),
        isAdShow = false
        )
    )
    /**
     * This is the same mutable flow object, not a read-only view, so any holder of state can also
     * write it.
     */
    val state = mutableState

    /**
     * With default settings there is no replay, so an event emitted while nothing collects is
     * lost, and emit suspends until every current collector has taken it.
     */
    val mutableEvents = MutableSharedFlow<BrowserEvent>()
    val events: SharedFlow<BrowserEvent> = mutableEvents.asSharedFlow()

    /**
     * The pending debounce job; it is cancelled before a new one starts, so only the latest
     * keystroke's delay can finish.
     */
    private var searchJob: Job? = null
    /**
     * Debounce time in milliseconds before the associative list is shown.
     */
    internal val debounceDelay = 1000L

    init {
        loadRecommendations()
    }

    /**
     * Sets the loading flag and empties the list first; the published list then holds the
     * recommended sites and the History title row, and the user's search history is read again.
     */
    fun loadRecommendations() {
        // Loading is set right away, while the list is published only once the launched coroutine
        // runs, so observers can see the loading state in between.
        mutableState.value = mutableState.value.copy(
            isLoading = true,
            recommendations = emptyList()
        )

        // Order matters for display: a Recommend title row, three recommended sites, then the
        // History title row that precedes the history entries.
        val recommendList = arrayListOf(
            BrowserSearchItem("Recommend", "", "", BrowserItemType.ITEM_TITLE),
            BrowserSearchItem("百度", "", "http://www.baidu.com", BrowserItemType.RECOMMEND),
            BrowserSearchItem("谷歌", "", "http://www.google.com", BrowserItemType.RECOMMEND),
            BrowserSearchItem("必应", "", "http://www.bing.com", BrowserItemType.RECOMMEND),
            BrowserSearchItem("History", "", "", BrowserItemType.ITEM_TITLE),
        )
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(
                isLoading = false,
                recommendations = recommendList
            )
            BrowserHistoryLoader(this@BrowserSearchViewModel, arrayListOf()).load(this)
        }
    }

    // Stores a search in the history of the signed-in user, marked private in the private tab
    internal fun saveSearchHistory(title: String, url: String, timestamp: String) {
        // The user id is null when no user is signed in, and then nothing is saved.
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId
        if (userId != null) {
            // Exhaustive over TabModel, so adding a tab value forces this mapping to be updated.
            val isPrivate = when (mutableState.value.currentTabModel) {
                TabModel.PUBLIC -> false
                TabModel.PRIVATE -> true
            }
            // Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
            viewModelScope.launch {
                SaveBrowserHistory(url, title, timestamp, userId, isPrivate, this@BrowserSearchViewModel)
            }
        }
    }

    /**
     * Alias for handleIntent.
     */
    fun onIntent(intent: AppUtils) = handleIntent(intent)

    /**
     * Dispatches on the runtime type of the intent; an intent that matches no branch changes
     * nothing.
     */
    fun handleIntent(intent: AppUtils) {
        when (intent) {
            is OnShowChannelAll -> {
                mutableState.value = mutableState.value.copy(
                    isShowChannelAll = !mutableState.value.isShowChannelAll
                )
            }

            is UpdateBrowserCurrentKey -> {
                // Focus is true only for an empty key: typing "a" sets the key to "a" and focus to
                // false.
                mutableState.value = mutableState.value.copy(
                    currentSearchKey = intent.searchKey,
                    isSearchFocused = intent.searchKey.isEmpty()
                )
                if (intent.searchKey.isEmpty()) {
                    // Cancelling stops a pending debounce from showing the list again after the
                    // key was erased.
                    searchJob?.cancel()
                    mutableState.value = mutableState.value.copy(
                        isShowingAssociativeList = false,
                        associativeList = emptyList()
                    )
                } else {
                    // Each keystroke cancels the previous timer: typing "a" then "b" within one
                    // second cancels the first job, and the list appears one second after "b".
                    searchJob?.cancel()
                    searchJob = viewModelScope.launch {
                        delay(debounceDelay)
                        // Only the visibility flag changes here; associativeList is not filled by
                        // this code.
                        mutableState.value = mutableState.value.copy(isShowingAssociativeList = true)
                    }
                }
            }

            is ClearBrowserCurrentKey -> {
                // The debounce is cancelled so the list stays hidden; associativeList keeps its
                // contents and is only hidden.
                searchJob?.cancel()
                mutableState.value = mutableState.value.copy(
                    currentSearchKey = "",
                    isSearchFocused = true,
                    isShowingAssociativeList = false
                )
            }

            is ClearBrowserListData -> {
            }

            is SubmitKeywordSearch -> {
                // Searches with whatever key is current, even an empty one.
                search()
            }

            is FinishActivity -> {
                // Uses a new Main-dispatcher scope not tied to viewModelScope, so the emission is
                // not cancelled when the view model is cleared.
                CoroutineScope(Dispatchers.Main).launch {
                    AdShowEmitter(this@BrowserSearchViewModel).emit()
                }
            }

            is BrowserSearchEvent -> {
                // Leaves search mode: drops focus and hides the associative list.
                mutableState.value = mutableState.value.copy(
                    isSearchFocused = false,
                    isShowingAssociativeList = false
                )
            }

            is OnSearchItemClick -> {
                // Title rows ignore clicks; each other type leads to a search or a navigation
                // event.
                when (intent.item.type) {
                    BrowserItemType.ITEM_TITLE -> {}
                    BrowserItemType.CLOUD -> {
                        // The key is read before launching, so the event carries the key as it was
                        // at click time.
                        val searchKey = mutableState.value.currentSearchKey
                        CoroutineScope(Dispatchers.Main).launch {
                            mutableEvents.emit(NavigateToCloudSearchActivity(searchKey))
                        }
                    }

                    // A history entry becomes the current key and runs a full search, so it is
                    // saved again with a new timestamp.
                    BrowserItemType.HISTORY -> {
                        mutableState.value = mutableState.value.copy(
                            currentSearchKey = intent.item.title
                        )
                        search()
                    }

                    // Recommended and associated items open their own URL directly, with no
                    // history saved.
                    BrowserItemType.RECOMMEND, BrowserItemType.ASSOCIATION -> {
                        val browserWebIntentItem = BrowserWebIntentItem(
                            title = intent.item.title,
                            url = intent.item.url,
                            type = mutableState.value.currentIntentType,
                            tabModel = mutableState.value.currentTabModel
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            mutableEvents.emit(NavigateToBrowserActivity(browserWebIntentItem))
                        }
                    }
                }
            }

            is OnSearchItemLongClick -> {
                // Only history rows react: the row is remembered for deletion and the delete
                // dialog flag is set.
                when (intent.item.type) {
                    BrowserItemType.HISTORY -> {
                        mutableState.value = mutableState.value.copy(
                            currentItem = intent.item,
                            isSuggestionsVisible = true
                        )
                    }

                    else -> {}
                }
            }

            is RemoveBrowserHistory -> {
                // currentItem comes from a long click on a history row; when it is null nothing is
                // deleted, and it is not cleared after deleting.
                val currentItem = mutableState.value.currentItem
                if (currentItem != null) {
                    val id = currentItem.stringId
                    val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
                    // A non-null userId implies a non-null user, which lets user.userId be used
                    // inside the launch.
                    if (user?.userId != null) {
                        viewModelScope.launch {
                            DeleteSearchHistory(id, user.userId, this@BrowserSearchViewModel)
                        }
                    }
                }
            }

            is UpdateBrowserDeleteDialogVisibility -> {
                // Only hides the dialog; currentItem keeps the last long-clicked row.
                mutableState.value = mutableState.value.copy(
                    isSuggestionsVisible = false
                )
            }

            is UpdateBrowserIntentType -> {
                mutableState.value = mutableState.value.copy(
                    currentIntentType = intent.type
                )
            }

            is OnLanmeZaItemClick -> {
                // Re-enters handleIntent with another intent object; the branch taken depends on
                // that object's type.
                handleIntent(CheckShareInfoToIxlaRiaShareListActivity.INSTANCE)
            }

            is HandleOnBackPressed -> {
                // Like FinishActivity, emits on a separate Main scope that outlives the view
                // model.
                CoroutineScope(Dispatchers.Main).launch {
                    AdShowRefreshEmitter(this@BrowserSearchViewModel).emit()
                }
            }
            }
    }

    /** Joins a recommended channel; a refused join is shown like any other result. */
    fun joinChannel(item: ChannelListViewItem) {
        // Joins with an empty password; success posts nothing, a non-success code is passed to
        // postResult, and an exception goes to postError with its message or an empty string.
        viewModelScope.launch {
            try {
                val result = LazyServices.getService().joinChannel(ChannelRequest(channelId = item.id, password = ""))
                if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                    postResult(result)
                }
            } catch (e: Exception) {
                postError(e.message ?: "", e)
            }
        }
    }

    private fun search() {
        // Taken before the launch and stored as a millisecond string for the history entry.
        val time = System.currentTimeMillis()
        val searchKey = mutableState.value.currentSearchKey

        // Matching uses the trimmed key, but the untrimmed key is used: "example.com" stays as
        // typed, while "cats" becomes the engine prefix followed by "cats".
        val baseSearchKey = if (Patterns.WEB_URL.matcher(mutableState.value.currentSearchKey.trim()).matches()) {
            mutableState.value.currentSearchKey
        } else {
            "${mutableState.value.currentSearchEngine.searchEngine}$searchKey"
        }

        // saveSearchHistory starts its own coroutine, so the navigation event does not wait for
        // the save; intent type and tab are read at emit time.
        viewModelScope.launch {
            saveSearchHistory(searchKey, baseSearchKey, time.toString())
            mutableEvents.emit(
                NavigateToBrowserActivity(
                    BrowserWebIntentItem(
                        title = searchKey,
                        url = baseSearchKey,
                        type = mutableState.value.currentIntentType,
                        tabModel = mutableState.value.currentTabModel
                    )
                )
            )
        }
    }

    /**
     * A non-null share sets the flag and converted item together; null clears both, so the two
     * fields always agree.
     */
    override fun handleReceiveShare(receiveShareInfoDto: ReceiveShareInfoDto?) {
        mutableState.value = if (receiveShareInfoDto != null) {
            mutableState.value.copy(
                hasShareInfo = true,
                shareInfo = ShareInfoViewItem.fromReceiveShareInfoDto(receiveShareInfoDto)
            )
        } else {
            mutableState.value.copy(
                shareInfo = null,
                hasShareInfo = false
            )
        }
    }
}
