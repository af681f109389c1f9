/*
 * Draws the search icon as an image that fills its container, inset by 6 dp, with the localized
 * search string as its accessibility description.
 */
package app.action2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

@Composable
fun SearchIconLambda() {
    // fillMaxSize comes before padding, so the 6 dp inset is taken inside the full size rather
    // than added to it.
    Image(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = stringResource(id = R.string.search),
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
    )
}
