/*
 * Turns a one-argument callback into a view model intent chosen by action: 0 sends ModeChange, 1
 * TabItemSelected, any other value TabItemDelete. p1 is cast, so a wrong type throws.
 */
package app.browsertab

import com.cloud.sophon.android.android.models.views.BrowserTabItem
import com.cloud.sophon.android.models.enums.TabModel

class BrowserTabActionAdapter(
    private val viewModel: BrowserTabViewModel,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // 根据传递的 lambda 位置处理不同类型的点击事件
        when (action) {
            0 -> viewModel.handleIntent(ModeChange(p1 as TabModel))
            1 -> viewModel.handleIntent(TabItemSelected(p1 as BrowserTabItem))
            else -> viewModel.handleIntent(TabItemDelete(p1 as BrowserTabItem))
        }
    }

}
