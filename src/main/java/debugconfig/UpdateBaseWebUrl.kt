/*
 * Intent value that carries a new web base URL, passed to DebugConfigViewModel.handleIntent.
 */
package debugconfig

import app.ui.compose.WindowStyler

data class UpdateBaseWebUrl(val baseWebUrl: String) : WindowStyler()
