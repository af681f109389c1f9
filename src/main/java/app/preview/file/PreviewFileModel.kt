/*
 * Immutable UI state for the file preview. AnimatedFileNameContent reads currentItem from it to
 * show the name.
 */
package app.preview.file

import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class PreviewFileModel(
    val isLoading: Boolean,
    val loadProgress: Int,
    val currentItem: PreviewListItem?,
    val isControlVisible: Boolean,
    val url: String,
)
