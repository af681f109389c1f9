/*
 * UI intent carrying the main directory list type to switch to.
 */
package app.action2

import mvi.UiIntent
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class OnShowListTypeChange(val listType: MainDirectoryListType) : UiIntent
