package app.ui.base

import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The icon reads the same isChecked as the toggle, so both stay in sync.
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
    ) { CheckboxIconContent(isChecked) }
