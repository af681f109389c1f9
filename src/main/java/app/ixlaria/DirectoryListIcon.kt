/*
 * Draws a full-size, padded image whose drawable depends only on the given directory list type,
 * with no state of its own.
 */
package app.ixlaria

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

// Shows the icon for switching to the other layout: grid while the list is shown, list otherwise
@Composable
fun DirectoryListIcon(listType: MainDirectoryListType) {
    // Fills the parent and insets the image by 6dp on every side.
    val modifier = Modifier
        .fillMaxSize()
        .padding(6.dp)
    // Identity comparison is enough for enum constants: LIST picks the to-grid drawable, and any
    // other type picks the to-list one.
    val painter = if (listType === MainDirectoryListType.LIST) {
        painterResource(id = R.drawable.ic_sort_to_grid)
    } else {
        painterResource(id = R.drawable.ic_sort_to_list)
    }
    // The content description is the same string resource whichever drawable is shown.
    Image(
        painter = painter,
        contentDescription = stringResource(id = R.string.search),
        modifier = modifier
    )
}
