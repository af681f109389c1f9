/*
 * Composable that draws the sort toggle icon, filling its parent inside 6 dp of padding. A LIST
 * type shows the ic_sort_to_grid drawable and any other type shows ic_sort_to_list, so the icon
 * changes whenever the caller passes a new list type.
 */
package app.directory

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

@Composable
fun SortIconContent(
    listType: MainDirectoryListType
) {
    Image(
        painter =
            if (listType == MainDirectoryListType.LIST)
                painterResource(R.drawable.ic_sort_to_grid)
            else
                painterResource(R.drawable.ic_sort_to_list),
        contentDescription = stringResource(R.string.search),
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
    )
}
