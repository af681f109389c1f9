/*
 * A UI intent that carries the MainDirectoryListType chosen for the main directory list.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class SetMainDirectoryListType(
    val type: MainDirectoryListType,
) : UiIntent
