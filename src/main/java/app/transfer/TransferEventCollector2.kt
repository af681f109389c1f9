/*
 * Handles one UI event for the transfer manager screen, sending it to the activity or its browse
 * view model.
 */
package app.transfer

import androidx.lifecycle.viewModelScope
import app.directory.UiEvent

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.H5IntentItem

import kotlinx.coroutines.launch

import logging.logTagFor
import app.log.LogTags

import app.upload.itemClickEmitter
import app.upload.UploadListViewModel

class TransferEventCollector2(private val activity: TransferManagerActivity) {
    suspend operator fun invoke(event: UiEvent) {
        // Any exception from a handler below is caught and dropped, so it does not reach the flow
        // collector.
        try {
            // Transfer and PDF events return without action. Because the when is a statement,
            // event types not listed are ignored too.
            when (event) {
                is TransferUiEvent, is PdfUiEvent -> return
                is ShowPromotionActivityDialog -> activity.handlePromotion(event.item)
                is NavigateToWebEvent -> activity.openH5Page(
                    H5IntentItem(titleRes = event.title, url = event.url),
                )
                // After an ad error, the browse view model's current item is clicked again.
                // Nothing happens when no item is set.
                AdErrorState -> {
                    logTagFor(LogTags)
                    // Retry the pending upload item, if any
                    val viewModel = activity.browseViewModel
                    viewModel.currentItem?.let {
                        // This runs in the view model's own scope, so it outlives this call and is
                        // not cancelled when a newer event replaces this one.
                        viewModel.viewModelScope.launch { viewModel.itemClickEmitter(it) }
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
