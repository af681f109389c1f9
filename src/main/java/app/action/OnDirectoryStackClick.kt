/*
 * Intent carrying the tapped directory-stack entry so that level reloads.
 */
package app.action

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : UiIntent
