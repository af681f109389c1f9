/*
 * UI intent that carries the directory-stack entry the user clicked.
 */
package app.action2

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : UiIntent
