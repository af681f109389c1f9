/*
 * Starts four sibling coroutines tied to the activity's started state, so every collector pauses
 * while the screen is off.
 */
package app.ixlaria

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import kotlinx.coroutines.launch

/**
 * Runs the screen's collectors while the activity is at least started.
 */
suspend fun IxlaRiaListActivity.ixlaRiaLifecycle() {
    // Suspends the caller until the activity is destroyed; the block is cancelled on each stop and
    // run again on each start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { audioProgressBarScopeUpdate(this@ixlaRiaLifecycle) }
        launch { analyticsBackend(this@ixlaRiaLifecycle) }
        launch { downloadTask2(this@ixlaRiaLifecycle) }
        launch { collectViewModelState(viewModel) }
    }
}
