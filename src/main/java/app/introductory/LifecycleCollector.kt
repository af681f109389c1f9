/*
 * Runs the introductory activity's collection of its view-model flows while the activity is at
 * least started. It also opens login selection when the view model emits its initial-load event.
 */
package app.introductory

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.introductory.IntroductoryActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LifecycleCollector(
    private val activity: IntroductoryActivity
) {
    /**
     * repeatOnLifecycle cancels both child coroutines on stop and relaunches them on each restart.
     * The call suspends until the lifecycle is destroyed.
     */
    suspend operator fun invoke() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            activity.collectStateFlow(activity.viewModel)
        }
        launch {
            activity.viewModel.initialEvents.collectLatest { event ->
                when (event) {
                    is InitialLoadEvent -> {
                        // Opens login selection and then finishes this activity, so pressing back
                        // does not return to the introduction.
                        Intent(activity, LoginSelectActivity::class.java).apply {
                        }.let {
                            activity.startActivity(it)
                        }
                        activity.finish()
                    }
                }
            }
        }
    }
}
