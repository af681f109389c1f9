/*
 * Converts a ShortDramaResult into a ShortDramaListViewItem by serializing it to JSON and
 * deserializing that JSON as the view type, with no further changes.
 */
package app.channel2

import app.json.JsonSerializer
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.models.results.ShortDramaResult

object ShortDramaMapper {

    fun toViewItem(item: ShortDramaResult): ShortDramaListViewItem {
        val json = JsonSerializer(1).toJson(item)
        return JsonSerializer(1).fromJson(ShortDramaListViewItem::class.java, json) as ShortDramaListViewItem
    }
}
