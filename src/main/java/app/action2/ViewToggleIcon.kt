/*
 * Draws the icon for the layout the toggle switches to: the grid icon while the list layout is
 * active, and the list icon otherwise.
 */
package app.action2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType

@Composable
fun ViewToggleIcon(viewType: MainDirectoryListType) {

    // Fills the space it is given, minus 6 dp of padding on each side.
    val modifier = Modifier
        .fillMaxSize()
        .padding(6.dp)


    // Any value other than LIST, not only a grid value, gets the list icon and the "Switch to list
    // view" description.
    val iconPaint = if (viewType == MainDirectoryListType.LIST)
        painterResource(id = R.drawable.ic_sort_to_grid)
    else
        painterResource(id = R.drawable.ic_sort_to_list)

    Image(
        painter = iconPaint,
        contentDescription = if (viewType == MainDirectoryListType.LIST) "Switch to grid view" else "Switch to list view",
        modifier = modifier
    )
}
