/*
 * Shows the upgrade string as a Row child at 14 sp and font weight 380, just under
 * FontWeight.Normal (400), so it can only be called inside a RowScope.
 */
package app.browser.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

@Composable
fun RowScope.CloudDownloadButtonLabel() {
    Text(
        text = stringResource(R.string.myself_upgrades),
        fontSize = 14.sp,
        fontWeight = FontWeight(380)
    )
}
