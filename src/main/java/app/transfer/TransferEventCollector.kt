/*
 * Routes events from the transfer screen's flows to the activity's bound transfer service, the
 * preview and browser launchers, and a share chooser. Each instance is built with a fixed mode.
 * emit casts every value to that mode's event type and hands it to one of three handlers. Most
 * branches are single calls on the activity's serviceBinder, and these do nothing while it is
 * null; the rest open screens or work with files. Because emit suspends until its handler returns,
 * the flow delivers the next event only after the current one is finished, including any save on
 * the IO dispatcher.
 */
package app.transfer

import android.os.Build
import android.os.Environment
import androidx.core.app.ShareCompat
import app.browser.BrowserWebLauncher
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.models.enums.UploadErrorResponseType
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import app.download.ui.BackEvent
import app.download.ui.DownloadItemClicked
import app.download.ui.DownloadItemDeleted
import app.download.ui.DownloadItemLongClicked
import app.download.ui.DownloadListEvent
import app.download.ui.NavigateToPreviewActivity
import app.download.ui.OnResumeClick
import app.download.ui.RefreshAfterEvent
import app.download.ui.RefreshEvent
import download.ShowEnjoyDialogEvent
import download.StartAllDownloadsEvent
import app.files.LinkOpener
import java.io.File
import java.util.Locale
import json.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.log.JsonLogger
import logging.LogTags
import app.context.AppContextHolder
import screens.CancelAllUploadsState
import screens.ClearAllUploadsState
import app.ui.screens.NavigateToDirectoryIntent
import screens.PauseAllUploadsState
import screens.ShowEnjoyDialogState
import screens.StartAllUploadsState
import screens.TransferScreenEvent
import app.ads4.FileDownloadSaver
import app.ads4.VersionUpdateChecker
import app.upload.CancelAllTasksEvent
import app.upload.CancelUploadItem
import app.upload.DeleteAllCompletedEvent
import app.upload.NavigateToPreviewActivity as NavigateToPreview
import app.upload.OnPauseAllClick
import app.upload.OpenTaskBrowser
import upload.PauseUploadItem
import upload.ShowEnjoyDialogUploadEvent
import app.upload.ShowUploadItem
import app.upload.StartAllAction
import app.upload.UploadEvent

/**
 * Coletor dos eventos da tela de transferências. O [mode] escolhe o tipo
 * de evento tratado: 0 para downloads, 1 para as ações da tela e qualquer
 * outro valor para os itens de upload.
 */
class TransferEventCollector(
    private val activity: TransferManagerActivity,
    private val mode: Int,
) : FlowCollector<Any?> {
    /**
     * The cast sits outside the handlers' try blocks. A value that does not match the mode's type,
     * or a null value, throws from emit itself and propagates to the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> onDownloadEvent(value as DownloadListEvent)
            1 -> onTransferScreenEvent(value as TransferScreenEvent)
            else -> onUploadEvent(value as UploadEvent)
        }
    }

    suspend fun onDownloadEvent(event: DownloadListEvent) {
        // Each handler catches every Exception raised inside its when, so a failing action is
        // dropped and the collector still accepts the next event.
        try {
            when (event) {
                is OnResumeClick -> {
                    activity.serviceBinder?.resumeDownload(event.item)
                }

                is DownloadItemDeleted -> {
                    // DownloadItemDeleted only pauses the item's download through the binder.
                    // Removing a task by localId happens for DownloadItemClicked just below.
                    activity.serviceBinder?.pauseDownload(event.item)
                }

                is DownloadItemClicked -> {
                    activity.serviceBinder?.removeTask(event.item.localId)
                }

                // The four list-wide download events map to start, pause, cancel and clear all
                // downloads, in that order of branches.
                StartAllDownloadsEvent -> {
                    activity.serviceBinder?.startAllDownloads()
                }

                RefreshAfterEvent -> {
                    activity.serviceBinder?.pauseAllDownloads()
                }

                RefreshEvent -> {
                    activity.serviceBinder?.cancelAllDownloads()
                }

                BackEvent -> {
                    activity.serviceBinder?.clearAllDownloads()
                }

                is NavigateToPreviewActivity -> {

                    // Every entry in the item's previewList is flagged isFromShare before the
                    // preview opens. The upload preview branch further down opens without this
                    // loop.
                    for (item in event.item.previewList) {
                        item.isFromShare = true
                    }

                    // MyApplication.ready is set to false before the preview is launched, here and
                    // in the upload preview branch.
                    MyApplication.ready = false

                    LinkOpener.openPreview(activity, event.item)

                }

                ShowEnjoyDialogEvent -> {

                    // All three enjoy-dialog events, one per handler, send the same
                    // CheckShowEnjoyDialog intent to the activity's view model.
                    activity.transferManagerViewModel.handleIntent(CheckShowEnjoyDialog.INSTANCE)

                }

                is DownloadItemLongClicked -> {

                    // Registra o item em JSON antes de procurar o arquivo baixado
                    LogTags.tagOf(activity)
                    JsonLogger.logVerbose(JsonSerializer(1).toJson(event.item))

                    // Below Android Q the file is looked up directly in the public Downloads
                    // directory. From Q on, it is looked up in a fixed two-level subfolder of it.
                    // For example, fileName "a.pdf" on Android 10 resolves to
                    // Downloads/…/CloudDrive/a.pdf.
                    var downloadsPath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/"

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        downloadsPath =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/" + "AcmeDownloads/CloudDrive/"
                    }

                    val publicFile = File(
                        downloadsPath , event.item.fileName
                    )

                    LogTags.tagOf(activity)
                    // The verbose log records the resolved path, whether that file exists and the
                    // directory that was searched.
                    JsonLogger.logVerbose("===================" + publicFile.path + "========" + publicFile.exists() + "======" + downloadsPath)

                    // If the file is already in the public folder, it is shared and the handler
                    // returns. The save below therefore runs only when the file is missing there.
                    if (publicFile.exists()) {

                        LogTags.tagOf(activity)

                        val shareBuilder = ShareCompat.IntentBuilder(activity)

                        val fileType: String = event.item.fileExtensionType.name.lowercase(Locale.getDefault())

                        shareBuilder.setType("$fileType/*")

                        // A content Uri of the app's FileProvider, which the builder grants the
                        // target read access to.
                        val uri = VersionUpdateChecker.getUriForFile(publicFile)
                        shareBuilder.setStream(uri)
                        shareBuilder.setChooserTitle(activity.getString(R.string.share_input_pwd_title))
                        // startChooser opens the system share chooser from the activity, titled
                        // with the share_input_pwd_title string resource.
                        shareBuilder.startChooser()

                        return

                    }

                    LogTags.tagOf(activity)

                    // The save runs on Dispatchers.IO, and emit waits for it to finish. It takes
                    // the file at localFilePath and the item's fileName, and the `this` passed to
                    // FileDownloadSaver is the coroutine scope of withContext.
                    withContext(Dispatchers.IO) {

                        FileDownloadSaver(
                            this, File(event.item.localFilePath), event.item.fileName
                        ).save()

                    }

                }
            }
        } catch (_: Exception) {
            // Falhas ao tratar o evento são ignoradas.
        }
    }

    suspend fun onTransferScreenEvent(event: TransferScreenEvent) {
        try {
            when (event) {
                StartAllUploadsState -> {
                    // These four bulk actions call the same binder methods as StartAllAction,
                    // OnPauseAllClick, CancelAllTasksEvent and DeleteAllCompletedEvent in
                    // onUploadEvent.
                    activity.serviceBinder?.startAllUploads()
                }

                PauseAllUploadsState -> {
                    activity.serviceBinder?.pauseAllUploads()
                }

                CancelAllUploadsState -> {
                    activity.serviceBinder?.cancelAllUploads()
                }

                ClearAllUploadsState -> {
                    activity.serviceBinder?.clearAllUploads()
                }

                is NavigateToDirectoryIntent -> {
                    // The intent's item is passed unchanged with the activity to
                    // AppContextHolder.openBrineVanList.
                    AppContextHolder.openBrineVanList(activity, event.item)
                }

                ShowEnjoyDialogState -> {
                    activity.transferManagerViewModel.handleIntent(CheckShowEnjoyDialog.INSTANCE)
                }
            }
        } catch (_: Exception) {
            // Falhas ao tratar o evento são ignoradas.
        }
    }

    suspend fun onUploadEvent(event: UploadEvent) {
        try {
            when (event) {
                is ShowUploadItem -> {
                    val item = event.item
                    // Only an item that is FAILED with the error FILE_MERGING_ERROR is re-sent.
                    // Every other state, including other failures, goes to resumeUpload.
                    if (item.uploadStatus == UploadStatus.FAILED &&
                        item.errorType == UploadErrorResponseType.FILE_MERGING_ERROR
                    ) {
                        // Falha na junção do arquivo: remove a tarefa e envia o arquivo de novo
                        activity.serviceBinder?.removeUploadTask(item)
                        // The new task lists a single path, the original localFilePath. Its
                        // directory result carries the item's objectId as the only non-empty
                        // string, with the flag false.
                        val addItem = AddTaskToUploadItem(
                            arrayListOf(item.localFilePath),
                            DirectoryStackListResultDto("", "", "", item.objectId, "", "", false)
                        )
                        // The enqueue goes through TransferViewModel with the activity and runs
                        // only while serviceBinder is non-null, although the binder is not passed
                        // in. When the binder is null, neither the removal above nor this enqueue
                        // happens.
                        activity.serviceBinder?.let { app.network.recovery.TransferViewModel.enqueueUpload(activity, addItem) }
                    } else {
                        activity.serviceBinder?.resumeUpload(item)
                    }
                }

                is PauseUploadItem -> {
                    activity.serviceBinder?.pauseUpload(event.item)
                }

                is CancelUploadItem -> {
                    activity.serviceBinder?.removeUploadTask(event.item)
                }

                // StartAllAction is matched by equality against its shared instance, so only that
                // value starts all uploads.
                StartAllAction.instance -> {
                    activity.serviceBinder?.startAllUploads()
                }

                OnPauseAllClick -> {
                    activity.serviceBinder?.pauseAllUploads()
                }

                CancelAllTasksEvent -> {
                    activity.serviceBinder?.cancelAllUploads()
                }

                DeleteAllCompletedEvent -> {
                    activity.serviceBinder?.clearAllUploads()
                }

                is NavigateToPreview -> {
                    // This preview path sets the flag and opens the item directly, without marking
                    // any preview list entries.
                    MyApplication.ready = false
                    LinkOpener.openPreview(activity, event.item)
                }

                ShowEnjoyDialogUploadEvent -> {
                    activity.transferManagerViewModel.handleIntent(CheckShowEnjoyDialog.INSTANCE)
                }

                is OpenTaskBrowser -> {
                    // The URL is passed as both the second and third arguments, with an empty
                    // first argument and the DATA intent type.
                    BrowserWebLauncher.startBrowserWebActivity(
                        activity,
                        BrowserWebIntentItem("", event.url, event.url, BrowserIntentType.DATA)
                    )
                }
            }
        } catch (_: Exception) {
            // Falhas ao tratar o evento são ignoradas.
        }
    }
}
