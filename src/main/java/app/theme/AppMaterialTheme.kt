/*
 * Resolves the chosen AppTheme to a dark flag and picks the matching AppColors. It builds a
 * Material 3 scheme from that colour set, then wraps the content first in the colour local and
 * then in MaterialTheme. Screens therefore get matching values from either the app colours or
 * MaterialTheme.colorScheme. ThemeWrapper makes the same call.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.cloud.sophon.android.models.enums.AppTheme

/**
 * The app's theme: SYSTEM follows the device's dark mode, LIGHT and DARK force it. Provides the matching
 * [AppColors] to [CompositionLocals.localValue] and a Material colour scheme built from it.
 */
@Composable
fun AppMaterialTheme(theme: AppTheme, content: @Composable () -> Unit) {
    // Only SYSTEM consults the device, through isSystemInDarkTheme each time this composes.
    val dark = when (theme) {
        AppTheme.LIGHT -> false
        AppTheme.DARK -> true
        AppTheme.SYSTEM -> isSystemInDarkTheme()
    }
    val colors = if (dark) AppColors.Dark else AppColors.Light
    // Material's surface takes sheetBackground, not the app's surface colour, so Material sheets
    // and dialogs get the sheet colour.
    val scheme = if (dark) {
        darkColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.secondary,
            background = colors.background, onBackground = colors.textPrimary,
            surface = colors.sheetBackground, onSurface = colors.textPrimary, error = colors.error,
        )
    } else {
        lightColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.secondary,
            background = colors.background, onBackground = colors.textPrimary,
            surface = colors.sheetBackground, onSurface = colors.textPrimary, error = colors.error,
        )
    }
    CompositionLocalProvider(CompositionLocals.localValue provides colors) {
        MaterialTheme(colorScheme = scheme, typography = AppTypography.typography, content = content)
    }
}

@Composable
fun ThemeWrapper(theme: AppTheme, content: @Composable () -> Unit) = AppMaterialTheme(theme, content)
