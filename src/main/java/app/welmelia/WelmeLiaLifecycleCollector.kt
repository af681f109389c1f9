/*
 * While the activity is at least started, two coroutines run side by side: one hands the view
 * model's state to the activity, the other reacts to each effect by returning a result or closing.
 */
package app.welmelia

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.ESignPDFActivity
import com.cloud.sophon.android.android.models.intent.WelmeLiaIntentItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the view model's state and effects for [ESignPDFActivity]
 * while the activity is at least started.
 */
class WelmeLiaLifecycleCollector(
    private val activity: ESignPDFActivity
) {
    suspend fun collect() {
        // Both collectors are cancelled when the activity drops below STARTED and relaunched when
        // it returns, so no effect is handled while stopped.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.collectStateFlow(activity.viewModel.value) }
            launch {
                activity.viewModel.value.effectsFlow.collectLatest { effect ->
                    when (effect) {
                        is NavigateToEditPDFActivity -> {
                            // A null path becomes an empty string, so a result item is still
                            // returned.
                            val result = effect.path.orEmpty()

                            // Hand the signed file back to the caller and close
                            val returnIntent = Intent()
                            returnIntent.putExtra(
                                "extra_edit_pdf_result_item",
                                WelmeLiaIntentItem(result),
                            )

                            // The result is set before finish so the caller receives RESULT_OK
                            // with the item.
                            activity.setResult(Activity.RESULT_OK, returnIntent)
                            activity.finish()
                        }

                        NavigateBackEffect -> activity.finish()
                    }
                }
            }
        }
    }
}
