package settings

import android.app.Activity
import android.content.Intent
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem

/** Opens the verification-code page after a code was sent (VerificationCodeActivity.start when there is an item). */
object BrowserSettingService {
    fun startVerification(activity: Activity, item: LoginIntentItem?) {
        if (item != null) {
            VerificationCodeActivity.start(activity, item)
            return
        }
        activity.startActivity(Intent(activity, VerificationCodeActivity::class.java))
    }
}
