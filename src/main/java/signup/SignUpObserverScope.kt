/*
 * Starts state loading and event collection side by side inside a scope supplied by the caller.
 */
package signup

import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SignUpObserverScope(private val activity: SignUpActivity) {

    fun observe(scope: CoroutineScope) {
        // Separate launches let both run concurrently, and both are cancelled together with the
        // given scope.
        scope.launch { SignUpStateLoader(activity).load() }
        scope.launch { SignUpStateCollector(activity).collect() }
    }
}
