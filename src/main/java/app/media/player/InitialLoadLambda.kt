/*
 * Hands the activity's view model to its sendViewModelEvent in one suspending call.
 */
package app.media.player

import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity

class InitialLoadLambda(
    private val activity: UpDownListActivity
) {
    suspend fun invoke() {
        val value = activity.viewModel.value

        activity.sendViewModelEvent(value)
    }
}
