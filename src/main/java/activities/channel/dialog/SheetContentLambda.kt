/*
 * Holds the sheet's callback, its items and the selected id, so the sheet body can be emitted by
 * calling invoke inside a column. It renders BottomSheetContent full width on white with 16 dp of
 * vertical padding.
 */
package activities.channel.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

class SheetContentLambda(
    private val content: (item: DirectoryAddItem?, label: String?) -> Unit,
    private val items: List<DirectoryAddItem>,
    private val actionId: Int?
) {
    /**
     * As a ColumnScope extension operator it can only be called from a column body, although the
     * scope's own members are not used.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        BottomSheetContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 16.dp, horizontal = 0.dp),
            onActionClick = content,
            list = items,
            selectedId = actionId
        )
    }
}
