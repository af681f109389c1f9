/*
 * UI intent pairing a directory list item with its selection flag and a nullable create flag.
 */
package app.channel.detail

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import mvi.UiIntent

data class OnItemSelectedChange @JvmOverloads constructor(val item : DirectoryListViewItem, val isSelected: Boolean, val isCreate: Boolean? = false) : UiIntent {
}
