/*
 * Drives the channel member screen. It keeps one ChannelMembersModel in a state flow, turns UI
 * intents into state copies, and loads members from ChannelRepository in pages of 100. reload
 * fetches page 1 and replaces the list. LoadMoreDirectoryListAction bumps pageIndex, fetches that
 * page and appends it, and rolls the index back on failure. Selection intents rebuild memberItems
 * with new isSelected flags and recompute selectMembersItems from them. setChannelInfo must run
 * before any load, because both loads read channelInfo with !!.
 */
package app.channel.members

import androidx.lifecycle.viewModelScope
import app.channel2.ChannelMemberMapper
import app.channel2.ChannelRepository
import app.json.JsonSerializer
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import mvi.UiIntent
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.results.ChannelResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChannelMembersViewModel : MessageViewModel() {

    /**
     * Starts on page 1 with no channel, no items and isEmpty true, so the screen reads as empty
     * until the first load succeeds.
     */
    val mutableState = MutableStateFlow(
        ChannelMembersModel(
            channelInfo = null,
            isLoading = false,
            isLoadingMore = false,
            isEmpty = true,
            pageIndex = 1,
            isShowDeleteAccountDialog = false,
            errorType = ScreenErrorType.NONE,
            memberItems = emptyList(),
            isShowDirectoryOperationDialogTop = false,
            selectMembersItems = emptyList(),
        )
    )

    /**
     * Collectors read the state through this StateFlow view, which only emits when the new model
     * is not equal to the current one.
     */
    val state: StateFlow<ChannelMembersModel> = mutableState

    /**
     * This flow has no replay and no buffer, so values emitted while no collector is subscribed
     * are dropped.
     */
    val mutableEvents = MutableSharedFlow<Any>()
    val memberEvents = mutableEvents.asSharedFlow()

    /**
     * Object intents match by equality and the rest by type. Every branch replaces the whole state
     * with a copy, so collectors of state see each change.
     */
    fun handleIntent(intent: UiIntent) { when (intent) {

        is ShowDirectoryOperationDialogTopAction -> {
            mutableState.value = mutableState.value.copy(
                isShowDirectoryOperationDialogTop = true
            )
        }

        is DeleteSelectAction -> {
            // With an empty selection, a delete request is ignored and no dialog opens.
            if (mutableState.value.selectMembersItems.isNotEmpty()) {
                mutableState.value = mutableState.value.copy(
                    isShowDeleteAccountDialog = true
                )
            }
        }

        is OnItemSelectedChange -> {
            val selectedItem = ArrayList<ChannelMemberViewItem>()
            // Only the member whose id matches the intent's item takes the new flag. For example,
            // with ids 1, 2 and 3 and an intent for id 2, items 1 and 3 keep their flags.
            val dataList = mutableState.value.memberItems.map {
                it.copy(
                    isSelected = if (it.id == intent.item.id) intent.isSelected else it.isSelected
                )
            }
            // The selection is recomputed from the whole updated list, so it stays in step with
            // memberItems.
            dataList.forEachIndexed { index, item ->
                if (item.isSelected) {
                    selectedItem.add(item)
                }
            }
            // Any toggle opens the top bar, even one that clears the last selection.
            mutableState.value = mutableState.value.copy(
                memberItems = dataList,
                isShowDirectoryOperationDialogTop = true,
                selectMembersItems = selectedItem
            )
        }

        is SelectAllAction -> {
            setAllSelected(true)
        }

        is OnTopCloseClickAction -> {
            mutableState.value = mutableState.value.copy(
                isShowDirectoryOperationDialogTop = false
            )
            // Closing the bar also clears every non-leader selection; group leaders keep whatever
            // flag they had.
            setAllSelected(false)
        }

        is RefreshChannelListAction -> {
            reload()
        }

        is DeleteAccountAction -> {
            // 调用删除方法执行删除操作
            viewModelScope.launch {
                // The remover gets this view model and runs in viewModelScope, so it is cancelled
                // when the view model is cleared.
                ChannelMemberRemover(this@ChannelMembersViewModel).remove()
            }
        }

        is HideDeleteAccountDialogAction -> {
            mutableState.value = mutableState.value.copy(
                isShowDeleteAccountDialog = false
            )
        }

        is LoadMoreDirectoryListAction -> {
            // The index is bumped before the coroutine starts, and page captures it for this
            // request. For example, from pageIndex 3 this requests page 4.
            mutableState.value = mutableState.value.copy(
                isLoadingMore = true,
                pageIndex = mutableState.value.pageIndex + 1
            )
            val page = mutableState.value.pageIndex
            viewModelScope.launch {

                try {
                    val params = RecentListRequest(
                        page = page,
                        pageSize = 100,
                        channelId = state.value.channelInfo!!.id,
                    )

                    val result = ChannelRepository.instance.getChannelMembers(params)

                    ServiceUtils.tag(this)
                    JsonLogger.logVerbose("${JsonSerializer(1).toJson(params)}===setDataList====${JsonSerializer(1).toJson(result)}")
                    // On a non-success code the bump is undone and the result goes to postResult.
                    // The list is left unchanged, and finally still clears the loading flags.
                    if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                        rollbackPage(page)
                        postResult(result)
                        return@launch
                    }
                    // A reload resets pageIndex to 1 while a request is in flight. That makes 1 <
                    // page, so this late response is dropped.
                    if (state.value.pageIndex < page) return@launch
                    // The cast and the !! throw if data is not a ChannelResult or has no members.
                    // The catch below then rolls the page back.
                    val rawList = (result.data as ChannelResult).members!!
                    val resultList = rawList.map { ChannelMemberMapper.toMemberViewItem(it) }

                    val pageOption = (result.data as ChannelResult).pagePagination

                    if (state.value.pageIndex == 1) {
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            isEmpty = pageOption!!.total.toInt() == 0,
                            pageIndex = 1,
                            errorType = ScreenErrorType.NONE,
                            memberItems = resultList
                        )
                    } else {
                        // Later pages are appended to the current items in arrival order, with no
                        // removal of duplicates.
                        val sourceList = mutableState.value.memberItems.toMutableList()
                        sourceList.addAll(resultList)
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            isEmpty = pageOption!!.total.toInt() == 0,
                            errorType = ScreenErrorType.NONE,
                            memberItems = sourceList
                        )
                    }
                } catch (e: Exception) {
                    // This also catches a null channelInfo and a missing pagePagination, which are
                    // thrown by the !! above.
                    rollbackPage(page)
                    ServiceUtils.tag(this)
                    JsonLogger.logVerbose("=======${e}")
                } finally {
                    // finally also runs after return@launch, so the loading flags are cleared on
                    // every path, including stale responses.
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                    )

                }
            }
        }
    }
    }

    /** The channel whose members are listed. */
    fun setChannelInfo(item: ChannelListViewItem?) {
        mutableState.value = mutableState.value.copy(channelInfo = item)
    }

    /** Loads the first page of members. */
    fun initialize() {
        reload()
    }

    /**
     * Selects or clears every member except group leaders, whose isSelected stays as it was. For
     * example, with three members where one unselected member is a leader, setAllSelected(true)
     * selects two.
     */
    fun setAllSelected(isAll: Boolean) {
        val selectedItem = ArrayList<ChannelMemberViewItem>()
        val dataList = mutableState.value.memberItems.map {
            if (it.isGroupLeader) {
                it
            } else {
                it.copy(
                    isSelected = isAll
                )
            }
        }
        dataList.forEachIndexed { index, item ->
            if (item.isSelected) {
                selectedItem.add(item)
            }
        }
        // The selection comes from the mapped list, so a leader already marked selected stays in
        // selectMembersItems.
        mutableState.value = mutableState.value.copy(
            memberItems = dataList,
            selectMembersItems = selectedItem
        )
        mutableState.value = mutableState.value.copy(
            memberItems = dataList,
        )
    }

    /**
     * The page only moves back if nothing has moved it since. After a reload has set pageIndex to
     * 1, a failed page 4 does not change it.
     */
    private fun rollbackPage(page: Int) {
        if (mutableState.value.pageIndex == page) {
            mutableState.value = mutableState.value.copy(pageIndex = page - 1)
        }
    }

    fun reload() {
        // Resetting pageIndex to 1 before the request makes any in-flight load-more response
        // stale. While this runs, isLoadingMore is set, not isLoading.
        mutableState.value = mutableState.value.copy(
            isLoadingMore = true,
            pageIndex = 1
        )
        viewModelScope.launch {

            try {
                val params = RecentListRequest(
                    page = state.value.pageIndex,
                    pageSize = 100,
                    channelId = state.value.channelInfo!!.id,
                )

                val result = ChannelRepository.instance.getChannelMembers(params)

                ServiceUtils.tag(this)
                JsonLogger.logVerbose("${JsonSerializer(1).toJson(params)}===setDataList====${JsonSerializer(1).toJson(result)}")
                // No rollback is needed here, because pageIndex is already 1.
                if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                    postResult(result)
                    return@launch
                }
                val rawList = (result.data as ChannelResult).members!!
                val resultList = rawList.map { ChannelMemberMapper.toMemberViewItem(it) }

                val pageOption = (result.data as ChannelResult).pagePagination

                // pageIndex is normally still 1, so the list is replaced. It differs only if a
                // load-more changed it while this request ran, and then the results are appended
                // instead.
                if (state.value.pageIndex == 1) {
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        isEmpty = pageOption!!.total.toInt() == 0,
                        pageIndex = 1,
                        errorType = ScreenErrorType.NONE,
                        memberItems = resultList
                    )
                } else {
                    val sourceList = mutableState.value.memberItems.toMutableList()
                    sourceList.addAll(resultList)
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        isEmpty = pageOption!!.total.toInt() == 0,
                        errorType = ScreenErrorType.NONE,
                        memberItems = sourceList
                    )
                }
            } catch (e: Exception) {
                // On an exception the previous items stay in place and errorType is left
                // unchanged.
                ServiceUtils.tag(this)
                JsonLogger.logVerbose("=======${e}")
            } finally {
                // This clears both flags whether the load succeeded, returned early or threw.
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    isLoadingMore = false,
                )
            }
        }
    }

}
