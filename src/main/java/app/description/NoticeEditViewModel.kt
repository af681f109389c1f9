/*
 * Holds the editable notice text of one channel and submits it. updateStateFromChannelItem seeds
 * the state from a channel item. dispatch then handles two kinds of intent: UpdateDescription
 * applies a length-capped edit and recomputes the valueInput flag, and SubmitDescription builds a
 * ChannelRequest and hands it to SubmitNoticeEdit. SubmitNoticeEdit writes its results back into
 * mutableState, so both classes share this one state holder.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import app.log.JsonLogger
import app.webview.MessageViewModel
import androidx.lifecycle.viewModelScope
import mvi.UiIntent
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NoticeEditViewModel : MessageViewModel() {

    val mutableState = MutableStateFlow(DescriptionModel())

    val state: StateFlow<DescriptionModel> = mutableState.asStateFlow()

    /**
     * Replay of 1 means a collector that subscribes late still receives the most recent event.
     */
    val mutableEvents = MutableSharedFlow<Any>(replay = 1)
    val eventFlow: SharedFlow<Any> = mutableEvents.asSharedFlow()

    /** Shows the notice of [item], which its owner may edit. */
    fun updateStateFromChannelItem(item: ChannelListViewItem?) {
        // A null item clears the channel and leaves an empty description.
        mutableState.value = mutableState.value.copy(
            channelListViewItem = item,
            description = item?.channelDescription ?: ""
        )
    }

    fun dispatch(intent: UiIntent) {
        when (intent) {
            is UpdateDescription -> {
                // An edit longer than 99 characters is dropped and the previous text stays. For
                // example, pasting 100 characters leaves the description unchanged.
                if (99 >= intent.description.length) {
                    mutableState.value = mutableState.value.copy(description = intent.description)
                }
                // The flag is computed from the stored text, not the raw input, and is true only
                // for lengths 3 to 99.
                val valueInput =
                    mutableState.value.description.length > 2 && mutableState.value.description.length <= 99
                mutableState.value = mutableState.value.copy(
                    valueInput = valueInput
                )
            }

            is SubmitDescription -> {

                // This uses the same 3..99 window as valueInput, so a text of 2 characters or
                // fewer is never sent.
                if (mutableState.value.description.length > 2 && mutableState.value.description.length <= 99) {
                    val description = mutableState.value.description
                    // This requires that updateStateFromChannelItem was first called with a
                    // non-null item; otherwise the `!!` throws.
                    val channelId = mutableState.value.channelListViewItem!!.id
                    val request = ChannelRequest(
                        channelDescription = description,
                        channelUpdateScene = 4,
                        channelId = channelId
                    )
                    JsonLogger.logVerbose("==========${description}")
                    // The submission runs in viewModelScope and is cancelled if the view model is
                    // cleared.
                    viewModelScope.launch {
                        SubmitNoticeEdit(request, this@NoticeEditViewModel).submit(this)
                    }
                }
            }
        }
    }
}
