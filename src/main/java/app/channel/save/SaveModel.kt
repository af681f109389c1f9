/*
 * Immutable state of the save screen: the saved file's name and path, the directory item,
 * recommendation lists and file detail, with hashing and text that also cover two constant false
 * flags.
 */
package app.channel.save

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class SaveModel(
    val fileName: String = "",
    val directoryPath: String = "",
    val item: DirectoryIntentItem? = null,
    val channels: ArrayList<*> = ArrayList<Any>(),
    val shortDramas: ArrayList<*> = ArrayList<Any>(),
    val fileDetail: DirectoryListViewItem? = null
) {
    // isLoading and isSaveAndExtract are always false but still take part in the hash
    override fun hashCode(): Int {
        // On the JVM false hashes to 1237, so the first two steps give 31*1237+1237 = 39584 for
        // every model, and equal models still hash equally.
        var result = false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + directoryPath.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + channels.hashCode()
        result = 31 * result + shortDramas.hashCode()
        result = 31 * result + (fileDetail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SaveModel(isLoading=false, isSaveAndExtract=false, fileName=$fileName, directoryPath=$directoryPath, item=$item, channels=$channels, shortDramas=$shortDramas, fileDetail=$fileDetail)"
}
