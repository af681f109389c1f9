/*
 * Forwards every event from the activity's view model to a new ActionCollector. run suspends until
 * the events flow completes or its coroutine is cancelled.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 ViewModel 发出的 UI 事件并委派给 [ActionCollector] 统一处理；
 * 每次收到新事件会取消上一个正在处理的事件。
 */
internal class CollectLatestCoroutine(
    private val activity: DirectoryCompressListActivity,
) {
    suspend fun run() {
        activity.viewModel.events.collectLatest {
            ActionCollector(activity).collect(action = it);
        }
    }
}
