package app.newuser

import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity

internal suspend fun prepareUserCoroutine(activity: SplashNewUserActivity) {
    // Returns only when collectFlowState returns, with the activity as receiver.
    with(activity) {
        // 액티비티의 상태 수집 작업에 viewModel을 넘겨 실행
        collectStateFlow(viewModel)
    }
}
