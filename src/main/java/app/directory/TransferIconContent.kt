/*
 * Composable that draws the transfer icon filling its parent, inset by 4 dp rather than the 6 dp
 * of the search and sort icons, and labelled with the transfer string for screen readers.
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
fun TransferIconContent() {
    Image(
        painter = painterResource(R.drawable.ic_transfer),
        contentDescription = stringResource(R.string.transfer),
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp)
    )
}
