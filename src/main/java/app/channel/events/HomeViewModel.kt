package app.channel.events

import app.directory3.DirectoryViewModel
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeViewModel : DirectoryViewModel() {
    /**
     * Starts with no channels, no dramas and the flag false until a load fills it.
     */
    val mutableUiState = MutableStateFlow(RecommendModel(emptyList(), emptyList(), false))
    val uiState = mutableUiState

    val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /** Loads the recommended channels and short dramas. */
    fun loadData() {
        viewModelScope.launch { HomeLoadJob(this@HomeViewModel).load() }
    }

    fun selectItem(item: ChannelListViewItem) {
        // The first commit's super.selectItem: the base's channel open (join), as ReceiveShareViewModel.updateChannelItem runs it.
        openChannel(item)
        // Only the matching channel is set selected; the others keep their current flag, so an
        // earlier selection is not cleared here.
        val updatedChannels = mutableUiState.value.channels.toMutableList().map { c ->
            if (c is ChannelListViewItem && c.id == item.id) c.copy(isSelected = true) else c
        }
        mutableUiState.value = mutableUiState.value.copy(channels = updatedChannels)
    }

    /** A tap on a channel of the home list marks it selected, as the recommend list's tap does. */
    fun onChannelItemClick(item: ChannelListViewItem) = selectItem(item)

    /** Shows all recommended channels, or only the first three again. */
    fun toggleChannelAll() {
        mutableUiState.value = mutableUiState.value.copy(isShowChannelAll = !mutableUiState.value.isShowChannelAll)
    }
}
