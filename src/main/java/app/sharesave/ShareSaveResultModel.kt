/*
 * Immutable state of the share-save result screen, of which only item may be null.
 */
package app.sharesave

import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem

data class ShareSaveResultModel(
    val isLoading: Boolean,
    val isSaveAndExtract: Boolean,
    val fileName: String,
    val directoryPath: String,
    val item: DirectoryStackIntentItem?
)
