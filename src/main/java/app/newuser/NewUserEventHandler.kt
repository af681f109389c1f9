package app.newuser

import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity

/**
 * NewUserState 이벤트 처리 (파라미터: event: NewUserState, activity: SplashNewUserActivity)
 * - IdleState이면 loadingStateHolder를 true로 설정,
 * - BackPressed이면 startMainActivity(activity, item, false) 호출,
 * - SubscriptionSuccess이면 startMainActivity(activity, item, true) 호출.
 */
internal suspend fun newUserEventHandler(
    event: NewUserState,
    activity: SplashNewUserActivity
) {
    // IdleState only raises the loading flag; only the other two events navigate.
    when (event) {
        IdleState -> {
            activity.loadingStateHolder.value = true
        }

        is BackPressed -> {
            // Back press opens the main screen with false; only SubscriptionSuccess passes true.
            SplashNewUserActivity.startMainActivity(activity, event.item, false)
        }

        is SubscriptionSuccess -> {
            SplashNewUserActivity.startMainActivity(activity, event.item, true)
        }
    }
}
