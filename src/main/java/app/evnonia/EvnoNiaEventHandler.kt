/*
 * Turns one-off events from the share view model into UI actions on DocumentShareActivity. An
 * event can dismiss ActivityStack3, open a preview, or queue a download and show a toast.
 * EvnoNiaCollector creates one handler for each event.
 */
package app.evnonia

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem
import app.ads4.ActivityStack3
import app.appcontext.AppContextHolder
import app.files.LinkOpener
import app.network.recovery.TransferViewModel

class EvnoNiaEventHandler(private val activity: DocumentShareActivity) {

    suspend operator fun invoke(event: ScreenIntent) {

        when (event) {
            IdleEvent -> ActivityStack3.dismiss()
            is NavigateToPreviewActivity -> {
                // The application-wide ready flag is set before the preview opens, and
                // ActivityStack3 is dismissed after the preview is opened.
                MyApplication.ready = true
                LinkOpener.openPreview(activity, event.item)
                ActivityStack3.dismiss()
            }

            is ShowTransferManagerToast -> {
                // Both branches queue the download only when activity.serviceBinder is non-null.
                // The flag chooses whether the activity itself or AppContextHolder.defaultBinder()
                // is passed as the binder. In both cases the item is wrapped as a one-element
                // DirectoryListViewItem list.
                if (AppContextHolder.useActivityBinder) {
                    activity.serviceBinder?.let {
                        TransferViewModel.enqueueDownload(
                            serviceBinder = activity, AddTaskToDownloadItem(
                                listOf(event.item.toDirectoryListViewItem())
                            )
                        )
                    }
                } else {
                    activity.serviceBinder?.let {
                        TransferViewModel.enqueueDownload(
                            serviceBinder = AppContextHolder.defaultBinder(), AddTaskToDownloadItem(
                                listOf(event.item.toDirectoryListViewItem())
                            )
                        )
                    }
                }
                // The toast is shown whether or not a download was queued. Its button opens the
                // transfer manager through a DeferredAction bound to this activity.
                activity.showButtonToast(
                    toastText = activity.getString(R.string.save_pdf_successful),
                    buttonText = activity.getString(R.string.view),
                    buttonAction = DeferredAction(activity) {
                        it.openTransferManagerScreen()
                    }
                )
            }
        }
    }

}
