/*
 * Intent value that carries a new main base URL, passed to DebugConfigViewModel.handleIntent.
 */
package debugconfig

import app.ui.compose.WindowStyler

data class UpdateBaseUrl(val baseUrl: String) : WindowStyler()
