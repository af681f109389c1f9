/*
 * While the activity is at least started, two concurrent collectors run: one passes the view
 * model's state to the activity, the other applies requested locale changes.
 */
package app.language

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.referrer.InstallReferrerHandler
import com.cloud.sophon.android.android.activities.language.LanguageActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class LanguageLifecycleStarter(
    private val activity: LanguageActivity
) {
    suspend fun start() {
        // Both collectors are cancelled when the activity drops below STARTED and relaunched when
        // it returns.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectStateFlow(activity.viewModelDelegate.value)
            }

            launch {
                activity.viewModelDelegate.value.languageEvents.collectLatest { event ->
                    when (event) {
                        is ChangeLanguage -> {
                            InstallReferrerHandler.secondary.applyLocale(
                                activity,
                                event.language
                            )
                            // Runs after applyLocale, so the recreated activity loads its
                            // resources with the newly applied language.
                            activity.recreate()
                        }
                    }
                }
            }
        }
    }
}
