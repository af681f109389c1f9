/*
 * An intent carrying the chosen AppTheme, built by DispatchAction kind 0 for
 * ThemeViewModel.handleIntent.
 */
package app.callbacks

import app.core.base.CommonUtils
import com.cloud.sophon.android.models.enums.AppTheme

data class SelectTheme(val theme: AppTheme) : CommonUtils(0)
