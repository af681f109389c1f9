package app.action2

import app.event.DirectoryListEvent
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Requests showing the listing as the given MainDirectoryListType.
 */
data class OnShowListTypeChange(val listType: MainDirectoryListType): DirectoryListEvent(0)
