/*
 * Hands the activity's view model to the activity's own state-flow collection.
 */
package signup

import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity

class SignUpStateLoader(private val activity: SignUpActivity) {

    suspend fun load() {
        val viewModel = activity.viewModel
        activity.collectStateFlow(viewModel)
    }
}
