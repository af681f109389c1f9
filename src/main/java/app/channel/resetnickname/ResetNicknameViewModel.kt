/*
 * Holds the rename-channel screen state and handles two intents: nickname updates, which cap the
 * length and set a validity flag, and submission, which builds a ChannelRequest and saves it in a
 * coroutine. Every change replaces the whole state through copy, and uiState is its read-only
 * view.
 */
package app.channel.resetnickname

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.util.AppUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResetNicknameViewModel(

) : MessageViewModel() {

    val state = MutableStateFlow(ResetChannelNameModel(nickname = "", valueInput = false, errorType = ScreenErrorType.NONE))
    val uiState = state.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late still gets the latest effect.
     */
    val mutableEffects = MutableSharedFlow<Any>(replay = 1)
    val eventFlow = mutableEffects.asSharedFlow()

    init {
        // Allocated and discarded; never kept.
        ArrayList<Any>()
    }

    /** Shows the channel to rename, with its current name in the field. */
    fun updateStateFromChannelItem(item: ChannelListViewItem?) {
        state.value = state.value.copy(channelListViewItem = item, nickname = item?.channelName ?: "")
    }

 /**
  * Dispatches on the runtime type of intent; any other AppUtils value is ignored.
  */
 fun handleIntent(intent: AppUtils){


    if(intent is UpdateNicknameAction){

        // Input over 50 characters is dropped, so a 51-character paste leaves the stored nickname
        // as it was.
        if(intent.nickname.length<=50) {

            state.value = state.value.copy(nickname = intent.nickname)
        }

        var valueResult =false

        // Validity is checked on the stored nickname, so after a rejected input the flag reflects
        // the previous text.
        if (state.value.nickname.length >= 2 && state.value.nickname.length <= 50) {

            valueResult =true
        }
            state.value = state.value.copy(valueInput = valueResult)

    }
    else if(intent is SubmitNickname){

        // Only 2 to 50 characters are submitted; anything else is ignored silently.
        // channelListViewItem must be set first, or !! throws.
        if (state.value.nickname.length>=2 && state.value.nickname.length<=50) {

            val mChannelRequest = ChannelRequest(
                channelName = state.value.nickname,
                channelUpdateScene = 3,
                channelId = state.value.channelListViewItem!!.id
            )

            // The save runs in viewModelScope and is cancelled if the view model is cleared;
            // handleIntent returns before it completes.
            viewModelScope.launch { NicknameSaveTask(mChannelRequest, this@ResetNicknameViewModel).run() }

        }


    }

  }


}
