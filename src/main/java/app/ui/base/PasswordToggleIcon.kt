/*
 * Renders a 20dp eye icon that flips a caller-owned MutableState on each tap. Because the state is
 * read during composition, every flip recomposes this icon and any field that reads the same
 * state.
 */
package app.ui.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

@Composable
fun PasswordToggleIcon(
    passwordVisible: MutableState<Boolean>
) {
    val icon = if (passwordVisible.value) {
        painterResource(R.drawable.ic_edit_show_password)
    } else {
        painterResource(R.drawable.ic_edit_hide_password)
    }

    // The description names the action a tap will perform, so it is the opposite of the current
    // visibility.
    val description = if (passwordVisible.value) {
        stringResource(R.string.hide_password)
    } else {
        stringResource(R.string.show_password)
    }

    Image(
        painter = icon,
        contentDescription = description,
        modifier = Modifier.size(20.dp).clickable {
            passwordVisible.value = !passwordVisible.value
        }
    )
}
