/*
 * Composable that draws the search icon, filling its parent inside 6 dp of padding, with the
 * search string as its description.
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

@Composable
fun SearchIconContent() {
    // The content description lets screen readers announce this image.
    Image(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = stringResource(R.string.search),
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
    )
}
