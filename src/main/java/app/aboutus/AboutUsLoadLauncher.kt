/*
 * A function object taking no arguments. Each call launches a new coroutine in the given scope,
 * and that coroutine runs the about-us load step for the activity.
 */
package app.aboutus

import com.cloud.sophon.android.android.activities.main.me.aboutUs.AboutUsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AboutUsLoadLauncher(
    private val scope: CoroutineScope,
    private val activity: AboutUsActivity,
) : () -> Unit {

    override operator fun invoke() {
        scope.launch {
            AboutUsLoadState(activity).invoke()
        }
    }
}
