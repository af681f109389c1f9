/*
 * Themes the content by the given AppTheme, handing both straight to AppMaterialTheme.
 */
package ui

import androidx.compose.runtime.Composable
import app.theme.AppMaterialTheme
import com.cloud.sophon.android.models.enums.AppTheme

@Composable
fun ThemeContent(theme: AppTheme, content: @Composable () -> Unit) = AppMaterialTheme(theme, content)
