/*
 * Emits a NavigateToTransferManager event for the given transfer page type on the view model's
 * event channel.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.TransferPageType

class TransferPageEmitter(
    private val viewModel: DirectoryViewModel,
    private val transferPageType: TransferPageType,
) {
    suspend fun run() {
        viewModel.eventChannel.emit(
            NavigateToTransferManager(
                type = transferPageType
            )
        )
    }
}
