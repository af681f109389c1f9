/*
 * Draws the transfer icon as an image that fills its container, inset by 4 dp, with the localized
 * transfer string as its content description.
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
fun TransferIconLambda() {
    // The inset here is 4 dp, against 6 dp for the search icon.
    Image(
        painter = painterResource(R.drawable.ic_transfer),
        contentDescription = stringResource(R.string.transfer),
        modifier = Modifier.fillMaxSize().padding(4.dp)
    )
}
