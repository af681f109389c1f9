/*
 * Each time the activity reaches STARTED, this launches the child jobs of TestFunLaunchJob. They
 * are cancelled when it stops, and run returns once it is destroyed.
 */
package app.testfun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.testfun.TestFunActivity

// 在生命周期处于 STARTED 时重复启动子作业
class LifecycleStartedJob(private val activity: TestFunActivity) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 启动所有子作业
            TestFunLaunchJob(activity).launchAll(this@repeatOnLifecycle)
        }
    }
}
