/*
 * While the activity is at least STARTED, one coroutine collects the view model's state and
 * another handles its navigation events; both are cancelled on stop and relaunched on the next
 * start.
 */
package app.preparefile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.preparefile.PrepareFileActivity
import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.files.LinkOpener

suspend fun PrepareFileActivity.repeatOnStarted() = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    launch {
        collectStateFlow(prepareViewModel)
    }
    launch {
        prepareViewModel.events.collectLatest {
            when (it) {
                is NavigateToTargetActivity -> {
                    val itemPreviewList = it.item
                    // The app-wide ready flag is cleared before the preview opens, and this
                    // activity then finishes.
                    MyApplication.ready = false
                    LinkOpener.openPreview(this@repeatOnStarted, itemPreviewList)
                    finish()
                }
            }
        }
    }
}
