/*
 * Gives the one colour CompositionLocal, CompositionLocals.localValue, under many names so that
 * every screen reads the same AppColors. Each name is the same object, so providing a value
 * through any one of them provides it for all.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable

// The screens read the one colour local (CompositionLocals.localValue) under these names.
val LocalAppColors: ProvidableCompositionLocal<AppColors> = CompositionLocals.localValue
/**
 * The JvmName keeps this getter apart from LocalValue's getter, since both would otherwise compile
 * to getLocalValue.
 */
@get:JvmName("getLowerLocalValue") val localValue = LocalAppColors
val LocalColors = LocalAppColors
@get:JvmName("getLowerLocalColors") val localColors = LocalAppColors
val LocalCustomColors = LocalAppColors
val LocalColorScheme = LocalAppColors
val LocalCustomColorScheme = LocalAppColors
val LocalLibColors = LocalAppColors
val LocalAppColor = LocalAppColors
val LocalThemeColors = LocalAppColors
val LocalThemeColor = LocalAppColors
val LocalTheme = LocalAppColors
val LocalPalette = LocalAppColors
val LocalMemberColors = LocalAppColors
val LocalColorsProvider = LocalAppColors
val LocalColor = LocalAppColors
val LocalAppColorsContext = LocalAppColors
val LocalCompositionLocal = LocalAppColors
val LocalValue = LocalAppColors
val LocalUiSpec = LocalAppColors
val LocalAppBaseTheme = LocalAppColors

/**
 * Read-only because it only reads the local's current value and keeps no state of its own.
 */
@Composable
@ReadOnlyComposable
fun getThemeColors(): AppColors = LocalAppColors.current
