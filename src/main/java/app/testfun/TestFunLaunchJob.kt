package app.testfun

import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 在给定作用域中启动所有子作业
class TestFunLaunchJob(private val activity: TestFunActivity) {
    /**
     * The view model's results, toasts and navigation are collected by DirectoryOperationActivity;
     * this job collects the test screen's own events, and cancelling the scope cancels it.
     */
    fun launchAll(scope: CoroutineScope) {
        scope.launch(block = StateFlowCollector(activity))
    }
}
