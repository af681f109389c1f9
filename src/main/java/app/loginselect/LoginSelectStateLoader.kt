/*
 * Starts state collection by passing the activity's view model to the activity's collectStateFlow,
 * from a suspending invoke.
 */
package app.loginselect

import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity

class LoginSelectStateLoader(private val activity: LoginSelectActivity)
{
suspend operator fun invoke()
{
    val viewModel = activity.viewModel
    activity.collectStateFlow(viewModel)
}
}
