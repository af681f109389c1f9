package app.testfun

import com.cloud.sophon.android.android.activities.testfun.TestFunActivity

class ActivityStateUpdater(private val activity: TestFunActivity) {

    /**
     * Reads viewModel at call time and passes it to updateState.
     */
    suspend operator fun invoke() {
        activity.updateState(activity.viewModel)
    }

}
