package app.action2

import app.event.DirectoryListEvent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Event for a tapped list row; it carries the whole item rather than an index.
 */
data class OnItemClick(val item: DirectoryListViewItem): DirectoryListEvent(0)
