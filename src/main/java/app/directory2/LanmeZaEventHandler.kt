/*
 * Turns each navigation action into an activity launch from PasswordShareActivity. BaseContent
 * opens LoginActivity. NavigateToBrineVanListActivity puts its item into SharedDataCache and then
 * opens BrineVanListActivity. NavigateToPreviewActivity sets MyApplication.ready and then opens
 * the preview.
 */
package app.directory2

import android.content.Intent
import app.files.LinkOpener
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity
import com.cloud.sophon.android.android.application.MyApplication

class LanmeZaEventHandler(
    private val activity: PasswordShareActivity
) {
    suspend fun handle(action: ActionResetFileId) {
        when (action) {
            is BaseContent -> {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }

            is NavigateToBrineVanListActivity -> {
                // The item goes into the cache under this key before the activity starts, instead
                // of being passed as an Intent extra.
                SharedDataCache.putData(action.item, "extra_directory_intent_item")
                activity.startActivity(Intent(activity, BrineVanListActivity::class.java))
            }

            is NavigateToPreviewActivity -> {
                MyApplication.ready = true
                LinkOpener.openPreview(activity, action.item)
            }
        }
    }
}
