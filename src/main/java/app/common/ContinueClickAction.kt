package app.common

import app.newuser.AnalyticsBackend
import app.newuser.NewUserModel
import app.newuser.NewUserViewModel
import com.cloud.sophon.android.models.results.GuidePageDatabase

/**
 * The Continue button of a new-user guide page: on to the next page, and past the last one to the purchase or the
 * main screen (NewUserViewModel.onGuideIntent decides).
 */
class ContinueClickAction(
    page: GuidePageDatabase,
    isNewUser: Boolean,
    private val viewModel: NewUserViewModel,
    state: NewUserModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onGuideIntent(AnalyticsBackend)
    }
}
