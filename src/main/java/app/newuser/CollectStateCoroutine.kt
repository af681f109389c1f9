package app.newuser

import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity

import kotlinx.coroutines.flow.collectLatest

/**
 * NewUserState 구독
 * viewModel.eventFlow를 collectLatest로 구독하면서,
 * 각 이벤트를 newUserEventHandler(event, activity)로 처리.
 */
internal suspend fun collectStateCoroutine(activity: SplashNewUserActivity) {
    with(activity) {
        // collectLatest cancels an unfinished handler call as soon as a newer event arrives.
        viewModel.eventFlow.collectLatest { event ->
            newUserEventHandler(event, activity)
        }
    }
}
