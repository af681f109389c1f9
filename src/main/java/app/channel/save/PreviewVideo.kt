/*
 * Screen action for previewing a directory list item; equality, hashing and text all read item, so
 * each throws until item is assigned.
 */
package app.channel.save

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

class PreviewVideo : SaveScreenAction() {
    lateinit var item: DirectoryListViewItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewVideo) return false
        return item == other.item
    }

    override fun hashCode(): Int = item.hashCode()

    override fun toString() = "PreviewVideo(item=$item)"
}
