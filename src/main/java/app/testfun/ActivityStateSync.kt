/*
 * Forwards the activity's current viewModel to its syncState as a suspend call.
 */
package app.testfun

import com.cloud.sophon.android.android.activities.testfun.TestFunActivity

class ActivityStateSync(private val activity: TestFunActivity) {

    suspend operator fun invoke() {
        activity.syncState(activity.viewModel)
    }

}
