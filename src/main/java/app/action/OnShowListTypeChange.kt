/*
 * Intent carrying the list layout that ListTypeSaver applies and persists.
 */
package app.action

import mvi.UiIntent
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class OnShowListTypeChange(val listType: MainDirectoryListType) : UiIntent
