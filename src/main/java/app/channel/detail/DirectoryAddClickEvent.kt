/*
 * A UI intent carrying the directory add item that was clicked.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

internal data class OnOperationAddClick(
    val item: DirectoryAddItem
) : UiIntent
