/*
 * Ties the activity's task coroutines to its lifecycle, so they are launched anew on each start
 * and cancelled on each stop.
 */
package app.newuser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity

/**
 * SplashNewUserActivity를 STARTED 생명주기에서만 repeatOnLifecycle을 통해 실행하는 함수.
 */
internal suspend fun repeatOnStartedCoroutine(activity: SplashNewUserActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchTasksCoroutine(this, activity)
    }
}
