/*
 * Draws the layout toggle icon. In LIST mode it shows the switch-to-grid picture, and in any other
 * mode the switch-to-list picture.
 */
package app.rentafen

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
fun SortToggleIcon(
    mainDirectoryListType: MainDirectoryListType

) {

    Image(
        painter = if (mainDirectoryListType == MainDirectoryListType.LIST)
            painterResource(R.drawable.ic_sort_to_grid)
        else
            painterResource(R.drawable.ic_sort_to_list),
        contentDescription = stringResource(R.string.search),
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
    )
}
