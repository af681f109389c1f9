package app.directory2

import app.files.LinkOpener
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity
import com.cloud.sophon.android.android.application.MyApplication

class LanmeZaEventHandler(
    private val activity: PasswordShareActivity
) {
    /**
     * Handles three subtypes. Any other ActionResetFileId passes through the when with no effect.
     */
    suspend fun handle(action: ActionResetFileId) {
        when (action) {
            is BaseContent -> {
                LoginActivity.startActivity(activity, null)
            }

            is NavigateToBrineVanListActivity -> {
                BrineVanListActivity.openBrineVanList(activity, action.item)
            }

            is NavigateToPreviewActivity -> {
                // Only this branch sets MyApplication.ready, and it does so before opening the
                // preview.
                MyApplication.ready = true
                LinkOpener.openPreview(activity, action.item)
            }
        }
    }
}
