/*
 * Launches two concurrent coroutines in the given scope, one collecting the activity's view model
 * state flow and one calling awaitAndRefresh. Invoke returns without waiting for either.
 */
package app.userinfo

import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserInfoStartLambda(
    private val activity: UserInfoActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.collectStateFlow(activity.viewModel) }
        scope.launch { activity.awaitAndRefresh() }
    }
}
