/*
 * The objects are intents without data; the data classes carry the item or flag that the handler
 * needs and compare by value, so two clicks on equal items make equal intents.
 */
package app.home

import com.cloud.sophon.android.android.models.views.BannerItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FixedSearchItem

/** What the home tab asks of HomeViewModel.onIntent. */
sealed class HomeModelIntent {
    object ActionNavigate : HomeModelIntent()
    object ActionOpenDownloadsList : HomeModelIntent()
    object ActionResetFileId : HomeModelIntent()
    object ActionOpenSearch : HomeModelIntent()
    object ActionRetry : HomeModelIntent()
    object ActionToggleEyeState : HomeModelIntent()
    object ActionClearSearchAndRefresh : HomeModelIntent()
    /**
     * item is the clicked list entry, passed as it is.
     */
    data class ActionItemClick(val item: DirectoryListViewItem) : HomeModelIntent()
    object ActionRequestLoadingTriggeredForPreview : HomeModelIntent()
    object ActionRefreshGridList : HomeModelIntent()

    /** Whether a download runs (the transfer icon animates). */
    data class ActionDownloadingState(val isDownloading: Boolean) : HomeModelIntent()
    /**
     * The upload counterpart of ActionDownloadingState: true while an upload runs.
     */
    data class ActionUploadingState(val isUploading: Boolean) : HomeModelIntent()
    /**
     * Carries the fixed search entry that was tapped.
     */
    data class ActionSearchFixItemClick(val item: FixedSearchItem) : HomeModelIntent()
    /**
     * Carries the tapped banner entry.
     */
    data class ActionClickBanner(val item: BannerItem) : HomeModelIntent()
    /**
     * No data; the handler decides what loading more means.
     */
    object ActionOnLoadMore : HomeModelIntent()
}
