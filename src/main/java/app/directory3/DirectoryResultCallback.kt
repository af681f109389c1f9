/*
 * Handles the result returned to DirectoryOperationActivity, branching on the mode given at
 * construction. Mode 0 reads a StripePayState extra and forwards its success flag to the view
 * model. Any other mode reads a DirectoryStackIntentItem extra. An item with a non-blank shareId
 * opens SaveActivity with a converted DirectoryIntentItem, and any other item gets a toast whose
 * button navigates to the file. A non-OK result does nothing in either mode, and a null viewModel
 * on the activity skips the forwarding.
 */
package app.directory3

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem
import com.cloud.sophon.android.android.models.intent.StripePayState
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils

/**
 * DirectoryResultCallback: callback dos resultados de atividade da DirectoryOperationActivity.
 * mode 0 ~ stripePay => handleIntent(UpdateStripePayCallBack(stripePayState.isSuccess))
 * demais ~ movimentação de diretório => startActivity(Intent(SaveActivity)) caso o item tenha shareId,
 * senão mostra “Successfully moved” com a ação de visualizar.
 * Ao final, se o resultado for OK, emite OnRentaFenSuccessfully para o ViewModel via handleIntent.
 */
class DirectoryResultCallback(
    private val activity: DirectoryOperationActivity,
    private val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        // The mode is fixed for each instance, so one callback serves one kind of launch, and
        // every value other than 0 takes the directory-move branch.
        when (mode) {
            0 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // On API 33 and above the typed getter is used. Older releases read the
                    // extra directly by its key.
                    val stripePayState: StripePayState? = if (Build.VERSION.SDK_INT >= 33) {
                        activityResult.data?.getParcelableExtra("extra_h5_stripe_pay_state", StripePayState::class.java)
                    } else {
                        activityResult.data?.let {
                            it.getParcelableExtra<StripePayState>("extra_h5_stripe_pay_state")
                        }
                    }
                    // A missing data intent or a missing extra yields null here, and the result is
                    // then dropped without any message.
                    if (stripePayState != null) {
                        val vm = activity.viewModel
                        if (vm != null) {
                            vm.handleIntent(UpdateStripePayCallBack(stripePayState.isSuccess))
                        }
                    }
                }
            }

            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // This is the same API-level split as in mode 0, reading the
                    // extra_directory_stack_intent_item key with the typed getter on TIRAMISU and
                    // above.
                    val directoryIntentItem: DirectoryStackIntentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activityResult.data?.getParcelableExtra("extra_directory_stack_intent_item", DirectoryStackIntentItem::class.java)
                    } else {
                        activityResult.data?.let {
                            it.getParcelableExtra<DirectoryStackIntentItem>("extra_directory_stack_intent_item") as? DirectoryStackIntentItem
                        }
                    }

                    ServiceUtils.logTagFor(activity)

                    JsonLogger.logVerbose("Directory move completed successfully! directoryIntentItem = " + directoryIntentItem)

                    if (directoryIntentItem != null) {
                        // A blank shareId, including one of only whitespace, takes the toast
                        // branch instead of opening SaveActivity.
                        if (directoryIntentItem.shareId.isNotBlank()) {
                            val stripeReceiver: DirectoryIntentItem? =
                                DirectoryIntentItem.fromDirectoryStackIntentItem(directoryIntentItem)
                            val destination = Intent(activity, SaveActivity::class.java)
                            // If the conversion returns null, SaveActivity is still started, just
                            // without the extra.
                            if (stripeReceiver != null) {
                                destination.putExtra("extra_directory_stack_intent_item", stripeReceiver)
                            }
                            activity.startActivity(destination)
                        } else {
                            val successfully_moved: String =
                                activity.getString(R.string.successfully_moved)
                            val view: String = activity.getString(R.string.view)
                            // The lambda captures directoryIntentItem, so tapping the view button
                            // navigates to that moved item, with false passed to
                            // sendNavigateToFile.
                            activity.showButtonToast(
                                successfully_moved,
                                view,
                                { activity.sendNavigateToFile(directoryIntentItem, false) }
                            )
                        }
                    }

                    // OnRentaFenSuccessfully is sent for every OK result, even when the item
                    // could not be read.
                    val vm = activity.viewModel
                    // This runs whether or not directoryIntentItem was null, so the view model is
                    // notified even when the moved item is unknown.
                    if (vm != null) {
                        vm.handleIntent(OnRentaFenSuccessfully.INSTANCE)
                    }
                }
            }
        }
    }
}
