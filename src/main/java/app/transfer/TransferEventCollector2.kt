package app.transfer

import androidx.lifecycle.viewModelScope

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.H5IntentItem

import kotlinx.coroutines.launch

import logging.logTagFor
import app.log.LogTags

import app.upload.ItemClickEmitter
import app.upload.UploadListViewModel

class TransferEventCollector2(private val activity: TransferManagerActivity) {
    suspend operator fun invoke(event: UiEvent) {
        try {
            when (event) {
                is TransferUiEvent, is PdfUiEvent -> return
                is ShowPromotionDialogEvent -> activity.handlePromotion(event.item)
                is NavigateToWebEvent -> activity.openH5Page(
                    H5IntentItem(action = event.url, title = event.title),
                )
                AdErrorState -> {
                    logTagFor(LogTags)
                    // Retry the pending upload item, if any
                    val viewModel = activity.browseViewModel.value as UploadListViewModel
                    // Nothing is retried when no current item is set.
                    viewModel.currentItem?.let {
                        // Launched in the view model's scope, so the retry is not cancelled with
                        // this collector call.
                        viewModel.viewModelScope.launch { ItemClickEmitter(it, viewModel)() }
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
