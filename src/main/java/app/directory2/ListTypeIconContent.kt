package app.directory2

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
 * Atualiza o icone exibido conforme o [MainDirectoryListType] atual —
 * mostra o icone de grid quando a lista e lista, e vice-versa.
 */
@Composable
fun ListTypeIconContent(listType: MainDirectoryListType) {
    // The image fills its container, inset 6dp on every side.
    val modifier = Modifier.fillMaxSize().padding(6.dp)
    // The icon shows the layout the user can switch to. LIST shows the grid icon, and any other
    // type shows the list icon.
    val icon = if (listType == MainDirectoryListType.LIST) {
        painterResource(R.drawable.ic_sort_to_grid)
    } else {
        painterResource(R.drawable.ic_sort_to_list)
    }
    Image(
        painter = icon,
        contentDescription = stringResource(R.string.search),
        modifier = modifier
    )
}
