/*
 * Builds the composable content for one indexed entry of a list and runs it at once on the
 * composer handed in. The second argument carries the index and the third the Composer, while the
 * first and fourth are never read. The kind chosen at construction decides whether the entry draws
 * as a text chip or as a directory row.
 */
package app.channel.events


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.channel3.SpacerChannel
import app.sheet.DirectoryListItem

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

import kotlin.jvm.internal.Lambda

/**
 * Renders one list item of [source] (a List): kind 1 a tag, any other kind a directory item (the
 * share-code preview's row).
 */
internal class ListItemContent(
    val source: Any?,
    val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // The index must arrive as a Number, or the cast throws before anything is drawn.
        val index = (p1 as Number).toInt()
        val items = source as List<*>
        val content: @Composable () -> Unit = {
            when (kind) {
                // Kind 1 expects String entries; any other kind expects DirectoryListViewItem
                // entries, and a mismatched entry fails its cast.
                1 -> {
                    val item = items[index] as String
                    Row(
                        modifier = Modifier
                            .background(Color(0xFFEFF6FF), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        // Draws blue 10sp text inside a pale blue chip with 2dp rounded corners.
                        Text(
                            text = item,
                            color = Color(0xFF1B74DA),
                            fontSize = 10.sp
                        )
                    }
                    // Adds a 3dp gap after each chip so that neighbouring chips do not touch.
                    SpacerChannel(modifier = Modifier.width(3.dp))
                }
                else -> {
                    val item = items[index] as DirectoryListViewItem
                    DirectoryListItem(item)
                }
            }
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit, so it can run on the item's composer
        @Suppress("UNCHECKED_CAST")
        val run = content as (Composer, Int) -> Unit
        run(p2 as Composer, 0)
        // Unit is returned so that callers using this as a Function4 receive a non-null result.
        return Unit
    }
}
