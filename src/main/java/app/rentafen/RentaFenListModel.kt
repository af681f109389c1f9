package app.rentafen

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Every field is read-only, so a change of screen state means building a new instance, usually
 * with copy().
 */
data class RentaFenListModel(
    val isLoading: Boolean,
    val title: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<FileInformation>,
    val directoryItems: List<FileInformation>,
    val intentList: List<FileInformation>,
    val isShowCreateDirectory: Boolean,
    val isFromShare: Boolean,
    val currentDirectoryStack: FileInformation?,
    val isSaveAndExtract: Boolean,
    val shareId: String

)
