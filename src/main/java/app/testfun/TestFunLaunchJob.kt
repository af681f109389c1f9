/*
 * Starts three independent child coroutines in the caller's scope and returns at once; cancelling
 * that scope cancels all three.
 */
package app.testfun

import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 在给定作用域中启动所有子作业
class TestFunLaunchJob(private val activity: TestFunActivity) {
    fun launchAll(scope: CoroutineScope) {
        scope.launch { ActivityStateUpdater(activity)() }
        scope.launch(block = StateFlowCollector(activity))
        scope.launch { ActivityStateSync(activity)() }
    }
}
