package app.channel.detail

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.network.MiscUtils

/**
 * isCreate defaults to false but is nullable, so callers may pass null.
 */
data class OnItemSelectedChange(val item : DirectoryListViewItem, val isSelected: Boolean, val isCreate: Boolean? = false) : MiscUtils() {
}
