package app.newuser

import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * SplashNewUserActivity의 세 작업을 각각 코루틴으로 실행
 * - loadUserCoroutine
 * - prepareUserCoroutine
 * - collectStateCoroutine (NewUserState 구독)
 */
internal fun launchTasksCoroutine(
    scope: CoroutineScope,
    activity: SplashNewUserActivity
) {
    // The three launches run concurrently in scope; none waits for another to finish.
    scope.launch { loadUserCoroutine(activity) }
    scope.launch { prepareUserCoroutine(activity) }
    scope.launch { collectStateCoroutine(activity) }
}
