/*
 * A UI intent carrying the directory stack entry that was clicked.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

internal data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : UiIntent
