package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The composition local of the app's colours. This is the Kotlin form of CompositionLocals.java (whose
 * localValue is built from the default factory ClickCallback(7)), with the names that the screens read it by.
 */
object CompositionLocals {
    // Static local: providing a new value recomposes everything below the provider. The default is the
    // light colour set; the theme wrappers provide the dark one.
    @JvmField
    val localValue: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors.Light }

    val current: AppColors
        @Composable @ReadOnlyComposable get() = localValue.current

    @JvmField val LocalAppColors = localValue
    @JvmField val LocalColor = localValue
    @JvmField val LocalThemeColors = localValue
    @JvmField val LocalValue = localValue
    @JvmField val appColors = localValue
    @JvmField val local = localValue
}
