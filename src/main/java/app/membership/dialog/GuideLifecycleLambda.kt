/*
 * While the activity is at least STARTED, runs three coroutines in parallel: the initial state
 * load, the secondary state load, and a uiState collector that hands each value to SearchUiState.
 * Leaving STARTED cancels all three, and returning restarts them.
 */
package app.membership.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 引导生命周期 Lambda 类
 */
class GuideLifecycleLambda(
    private val activity: OldUserGuideActivity
) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { LoadInitialStateCoroutine(activity).load() }
            
            launch { LoadSecondaryStateCoroutine(activity).load() }
            
            launch {
                activity.getViewModel().uiState.collectLatest(SearchUiState(activity))
            }
        }
    }
}
