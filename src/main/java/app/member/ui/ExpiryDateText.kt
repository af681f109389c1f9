/*
 * Builds the content lambda for an animated-visibility block showing a membership expiry line. The
 * millisecond timestamp is formatted as month/day/year in the device locale, inserted into a
 * localized string and drawn in the theme's tertiary color.
 */
package app.member.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns a receiver lambda, not a composable, so it fits AnimatedVisibility content.
 */
fun ExpiryDateText(
    expiresAt: Long,
    theme: AppColors
): @Composable AnimatedVisibilityScope.() -> Unit = {
    // An unset or unformattable expiry time is shown as an empty date
    val expiryDateStrings = if (expiresAt > 0) {
        try {
            // A positive value is read as epoch milliseconds.
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            sdf.format(Date(expiresAt))
        } catch (e: Exception) {
            ""
        }
    } else {
        ""
    }

    Text(
        text = stringResource(R.string.main_me_membership_expires_on, expiryDateStrings),
        modifier = Modifier.padding(top = 8.dp),
        style = TextStyle(color = theme.tertiary, fontSize = 10.sp)
    )
}
