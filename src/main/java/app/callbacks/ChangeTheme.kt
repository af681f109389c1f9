/*
 * Holds the AppTheme picked in a theme change as one immutable value.
 */
package app.callbacks

import com.cloud.sophon.android.models.enums.AppTheme

data class ChangeTheme(val theme: AppTheme)
