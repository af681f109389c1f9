/*
 * Runs the sign-up observers only while the activity is at least started.
 */
package signup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity

class SignUpLifecycleCollector(private val activity: SignUpActivity) {

    suspend fun collect() {
        // The block is cancelled when the activity drops below STARTED, and a fresh observer scope
        // is built each time it starts again.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SignUpObserverScope(activity).observe(this)
        }
    }
}
