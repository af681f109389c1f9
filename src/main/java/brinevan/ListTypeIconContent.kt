/*
 * Draws the layout toggle icon, choosing its drawable from the MainDirectoryListType it was built
 * with.
 */
package brinevan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class ListTypeIconContent(private val listType: MainDirectoryListType) {
    /**
     * As an operator, invoke lets a caller write ListTypeIconContent(type)() inside a composable.
     */
    @Composable
    operator fun invoke() {
        // The icon fills its parent, inset by 6dp on every side.
        val modifier = Modifier.fillMaxSize().padding(6.dp)
        // LIST gets ic_sort_to_grid. Every other list type falls through to ic_sort_to_list.
        val painter = if (listType == MainDirectoryListType.LIST) {
            painterResource(id = R.drawable.ic_sort_to_grid)
        } else {
            painterResource(id = R.drawable.ic_sort_to_list)
        }

        Image(
            painter = painter,
            contentDescription = stringResource(R.string.search),
            modifier = modifier,
        )
    }
}
