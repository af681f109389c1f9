/*
 * Handles one upload request: it queues the upload through TransferViewModel, opens the upload
 * transfer page, then clears the view model's upload item state.
 */
package app.rentafen

import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.network.recovery.TransferViewModel
import app.common.AppContextHolder

class UploadTaskCollector(private val activity: RentaFenListActivity) {

    suspend fun collect(value: AddTaskToUploadItem?) {

        // A null value does nothing, so neither the page opens nor the state resets.
        value?.let { item ->
            if (AppContextHolder.useActivityContext)
                // Queuing happens only while serviceBinder is non-null, but the transfer page
                // opens and the state resets either way.
                activity.serviceBinder?.let {
                    TransferViewModel.enqueueUpload(activity, item)
                }
            else
                activity.serviceBinder?.let {
                    TransferViewModel.enqueueUploadFromApp(item)
                }
            AppContextHolder.openTransferPage(activity, TransferIntentItem(TransferPageType.UPLOAD))
            activity.viewModel.uploadItemState.value = null
        }
    }
}
