/*
 * Shows the theme picker: a screen lists every theme held in the view model's state, one tappable
 * row per theme, with the selected one highlighted. The screen reads its list and selection from
 * the view model's `uiState` flow, so it redraws whenever that state changes. A tap sends a
 * `SelectTheme` intent back to the view model. The view model then stores the theme and publishes
 * new state, and that state flows back here to move the highlight.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.baseview.ScreenLayout
import app.theme.CompositionLocals

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.AppTheme

@Composable
fun ThemeItem(
    theme: AppTheme,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Selected rows use the Material scheme's primary colour, and other rows use the primary
    // colour from `CompositionLocals.localValue`, so the two only look different when those
    // colours differ.
    val primaryColor = if (isSelected) MaterialTheme.colorScheme.primary else CompositionLocals.localValue.current.primary
    Text(
        text = when (theme) {
            AppTheme.LIGHT -> stringResource(R.string.theme_light)
            AppTheme.SYSTEM -> stringResource(R.string.theme_system)
            AppTheme.DARK -> stringResource(R.string.theme_dark)
        },
        color = primaryColor,
        modifier = Modifier
            .fillMaxWidth()
            .background(CompositionLocals.localValue.current.background)
            .clickable(onClick = onClick)
            .padding(16.dp)
    )
}

@Composable
fun ThemeScreen(viewModel: ThemeViewModel) {
    // Subscribes to the flow, starting from its current value, and recomposes this screen on each
    // new `ThemeModel`.
    val uiState = viewModel.uiState.collectAsState()

    ScreenLayout(
        title = stringResource(R.string.title_theme_screen)
    ) {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {
                // Destructuring follows `ThemeModel`'s property order, which is `supportedThemes`
                // then `selectedTheme`, as the positional constructor call in the view model
                // shows.
                val (supportedThemes, selectedTheme) = uiState.value
                // An empty list renders no rows, and a null selection leaves every row
                // unhighlighted.
                items(items = supportedThemes) { theme ->
                    ThemeItem(theme = theme, isSelected = theme == selectedTheme) {
                        // The highlight moves only after the view model's coroutine has updated
                        // `uiState`, not at the moment of the tap.
                        viewModel.handleIntent(
                            SelectTheme(theme)
                        )
                    }
                }
            }
        }
    }
}
