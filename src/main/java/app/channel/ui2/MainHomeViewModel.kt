/*
 * Keeps the channel list screen's state in a StateFlow and offers a SharedFlow for one-off events.
 * Construction runs load, which resets the state to page 1 with an empty list and no error.
 * handleIntent sends a refresh to another load, and a retry raises the page without changing the
 * list. For example, after two retries pageIndex reads 3, and a refresh puts it back to 1.
 */
package app.channel.ui2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.nav.base.CommonUtils
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class MainHomeViewModel : MessageViewModel() {

    private val mutableState = MutableStateFlow(ChannelListState() )
    val state: StateFlow<ChannelListState> = mutableState

    /**
     * Built with no replay and no buffer. An emit with no collector is dropped, and an emit with
     * collectors suspends until each one has it.
     */
    private val channelEvents = MutableSharedFlow<Any>()
    val eventFlow = channelEvents.asSharedFlow()

    init {
        load()
    }

    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            is RefreshIntent -> load()
            is RetryIntent -> {
                // The loading flag is overwritten right below; StateFlow
                // conflates, so collectors may only see the final value.
                mutableState.value = mutableState.value.copy(
                    isLoading = true,
                    pageIndex = mutableState.value.pageIndex + 1
                )
                val subList = listOf<ChannelListViewItem>()
                // Keeps the incremented pageIndex and appends an empty list, so channelList keeps its
                // current contents.
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    pageIndex = mutableState.value.pageIndex,
                    channelList = mutableState.value.channelList + subList,
                    errorType = ScreenErrorType.NONE,
                )
            }

            is ChannelItemClick -> {
            }

        }
    }

    /**
     * Replaces the whole state rather than merging into it, so any list or page reached through
     * retries is discarded.
     */
    private  fun load() {
        val currentState = mutableState.value
        val newList = listOf<ChannelListViewItem>()
        val newState = currentState.copy(
            isLoading = false,
            pageIndex = 1,
            channelList = newList,
            errorType = ScreenErrorType.NONE
        )

        mutableState.value = newState
        ServiceUtils.attach(this)
        JsonLogger.logVerbose("_model.value" + mutableState.value.channelList.size + "=====" + newList.size)
    }
}
