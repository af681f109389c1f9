/*
 * Wraps a list of DirectoryListViewItem entries; unlike the Parcelable items, it cannot go into an
 * Intent as it is.
 */
package com.cloud.sophon.android.android.models.intent

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class AddTaskToDownloadItem(
    val directoryItemList: List<DirectoryListViewItem>,
)
