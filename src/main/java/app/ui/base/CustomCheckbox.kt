/*
 * Draws a checkbox as an icon toggle button that swaps between selected and unselected drawables.
 * The caller holds the checked state and receives changes through onCheckedChange.
 */
package app.ui.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

/**
 * The state is not kept here, so the icon only changes once the caller passes the new value back
 * as isChecked.
 */
@Composable
internal fun CustomCheckbox(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) =
    androidx.compose.material3.IconToggleButton(
        isChecked,
        onCheckedChange,
        modifier,
    ) {
        // The icon is fixed at 18 dp and given no content description.
        Image(painterResource(if (isChecked) R.drawable.ic_check_select else R.drawable.ic_check_unselect), null, Modifier.size(18.dp))
    }
