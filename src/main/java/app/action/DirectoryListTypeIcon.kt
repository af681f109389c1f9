/*
 * Draws the layout-toggle icon, picking the image for the layout the user would switch to.
 */
package app.action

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

/**
 * 列表图标
 */
@Composable
fun DirectoryListTypeIcon(listType: MainDirectoryListType) {
    // LIST shows the grid icon, and any other type shows the list icon.
    val iconDrawable = if (listType == MainDirectoryListType.LIST) {
        painterResource(id = R.drawable.ic_sort_to_grid)
    } else {
        painterResource(id = R.drawable.ic_sort_to_list)
    }
    // The image fills its parent less 6dp on each side. Both icons use R.string.search as their
    // description.
    Image(
        painter = iconDrawable,
        contentDescription = stringResource(id = R.string.search),
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
    )
}
