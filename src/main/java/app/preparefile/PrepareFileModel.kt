/*
 * Immutable prepare-file screen state: loading flag, file id, progress, error type.
 */
package app.preparefile

import com.cloud.sophon.android.android.models.enums.ScreenErrorType

data class PrepareFileModel(
    val isLoading: Boolean,
    val fileId: String,
    val progress: Float,
    val errorType: ScreenErrorType
)
