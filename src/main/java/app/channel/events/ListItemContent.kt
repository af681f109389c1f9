package app.channel.events

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery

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

import app.channel3.ShortPlayListItem
import app.channel3.SpacerChannel
import app.db.Query
import app.model.QueryWrapper
import app.sheet.DirectoryListItem
import app.subscription.view.InstructionItem
import subscription.view.SubscriptionFeatures

import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FeatureItem
import com.cloud.sophon.android.android.models.views.SubscriptionDescription

import kotlin.jvm.internal.Lambda

/**
 * Renders one list item. Kinds 0..4 treat source as a List and choose the element type it must
 * hold. Any other kind turns this into a SQLite cursor factory over a Query.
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
        // In factory mode p1 is the cursor driver, p2 the table name and p3 the query. A null
        // query throws at the !! before anything is bound.
        if (kind !in 0..4) {
            // Cursor factory: binds the query's arguments to the SQLite query before the cursor is built
            val query = p3 as SQLiteQuery?
            val driver = QueryWrapper(query!!)
            (source as Query).bindTo(driver)
            return SQLiteCursor(p1 as SQLiteCursorDriver?, p2 as String?, query)
        }
        // p1 must be a Number. An element of the wrong type for the kind throws ClassCastException
        // when the content runs.
        val index = (p1 as Number).toInt()
        val items = source as List<*>
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> {
                    val item = items[index] as ShortDramaListViewItem
                    ShortPlayListItem(item, index)
                }
                1 -> {
                    val item = items[index] as String
                    Row(
                        modifier = Modifier
                            .background(Color(0xFFEFF6FF), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = item,
                            color = Color(0xFF1B74DA),
                            fontSize = 10.sp
                        )
                    }
                    // The 3dp spacer follows every tag, including the last one.
                    SpacerChannel(modifier = Modifier.width(3.dp))
                }
                2 -> {
                    val item = items[index] as DirectoryListViewItem
                    DirectoryListItem(item)
                }
                3 -> {
                    val item = items[index] as FeatureItem
                    SubscriptionFeatures(item)
                }
                else -> {
                    val item = items[index] as SubscriptionDescription
                    InstructionItem(item.title, item.description)
                }
            }
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit, so it can run on the item's composer
        @Suppress("UNCHECKED_CAST")
        val run = content as (Composer, Int) -> Unit
        // p2 must be the item's Composer. 0 passes no changed-parameter flags.
        run(p2 as Composer, 0)
        return Unit
    }
}
