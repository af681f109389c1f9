/*
 * Holds the result screen's state and turns the view-in-folder click into a navigation event. The
 * state starts as a model with both flags false, empty strings and no item, and uiState exposes it
 * read-only to the screen. eventFlow exposes the inherited events stream to whoever collects it.
 */
package app.sharesave

import android.util.Log
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.application.MyApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ShareSaveResultViewModel : MessageViewModel() {
    
    /**
     * This flow is public, so code outside the class can replace the model.
     */
    val _uiState = MutableStateFlow(
        ShareSaveResultModel(false, false, "", "", null)
    )
    val uiState: StateFlow<ShareSaveResultModel> = _uiState

    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    fun onViewInFolderClick() {
        Log.d(MyApplication.TAG, "\u5f53\u524d\u70b9\u51fb\u7684")
        // This flag is set on every click, even when no item is present.
        PreviewVideoActivity.pipReminderShown = true

        val item = _uiState.value.item
        // With a null item, nothing is emitted and the click only logs and sets the flag.
        if (item != null) {
            // Navigate to the directory containing the saved file
            CoroutineScope(Dispatchers.Main).launch {
                // emit suspends, so it runs inside a coroutine launched on the main dispatcher.
                events.emit(NavigateToBrineVanListActivity(item))
            }
        }
    }
}
