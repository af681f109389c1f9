/*
 * Finishes the activity when its view model emits a Finish event, collecting events only while the
 * activity is started.
 */
package preview.ppt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.cloud.sophon.android.android.activities.channel.detail.preview.ppt.PreviewPPTChannelActivity

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

public suspend fun PreviewPPTChannelActivity.lifecycleStartedCoroutine() {
	// Collection stops when the activity drops below STARTED and restarts when it returns.
	lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
		launch {
			viewModel.events.collectLatest {
				when (it) {
					PreviewPptEvent.Finish -> finish()
				}
			}
		}
	}
}
