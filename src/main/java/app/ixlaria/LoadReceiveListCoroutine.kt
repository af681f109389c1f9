/*
 * Hands this activity's view model to collectStateFlow for state collection.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity

/**
 * 收集视图模型状态
 */
private suspend fun IxlaRiaListActivity.loadReceiveList() {
    collectStateFlow(viewModel)
}
