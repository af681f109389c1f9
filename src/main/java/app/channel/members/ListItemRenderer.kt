package app.channel.members

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cloud.sophon.android.models.enums.AppTheme
import app.callbacks.ThemeModel
import app.callbacks.ThemeViewModel
import app.callbacks.SelectTheme
import app.callbacks.ThemeItem
import app.theme.AppColors

/**
 * Renders one row of a lazy list or grid; [kind] selects which screen's row is drawn.
 */
class ListItemRenderer(
    val items: List<Any?>,
    val host: Any?,
    val callbacks: Any?,
    val kind: Int,
) {
    /**
     * Argument order differs from the primary constructor: colors lands in host and callbacks
     * stays in callbacks. Every kind that casts host to AppColors depends on this swap.
     */
    constructor(items: List<Any?>, callbacks: Any?, colors: AppColors, kind: Int) : this(items, colors, callbacks, kind)

    /**
     * All casts below are unchecked. A wrong items/host/callbacks pairing for a kind throws
     * ClassCastException during composition. Generic casts such as State<ThemeModel> fail only
     * when the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // index must be within items, or items[index] throws before anything is drawn.
        when (kind) {
            1 -> {
                val theme = items[index] as AppTheme
                val viewModel = host as ThemeViewModel
                // Reading theModel.value during composition makes each theme row recompose when
                // the selected theme changes.
                val theModel = callbacks as State<ThemeModel>
                ThemeItem(
                    theme = theme,
                    isSelected = theme == theModel.value.selectedTheme,
                    onClick = remember(viewModel, theme) { { viewModel.handleIntent(SelectTheme(theme)); Unit } },
                )
            }
            else -> {}
        }
    }
}
