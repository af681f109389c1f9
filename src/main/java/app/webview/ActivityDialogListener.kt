/*
 * Handles a dialog button press by the action code fixed at construction, and ignores which button
 * was pressed.
 */
package app.webview

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * 对话框按钮点击监听：action 为 0 时退出应用，否则在协程中执行操作。
 */
class ActivityDialogListener(
    private val activity: BaseActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> activity.finishAffinity()

            else ->
                activity.lifecycleScope.launch {
                    // Runs in lifecycleScope, so logout is cancelled if the activity is destroyed
                    // before it finishes.
                    logout(activity)
                }
        }
    }
}
