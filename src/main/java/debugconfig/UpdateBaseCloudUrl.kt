/*
 * Intent value that carries a new cloud base URL, passed to DebugConfigViewModel.handleIntent.
 */
package debugconfig

import app.ui.compose.WindowStyler

data class UpdateBaseCloudUrl(val baseCloudUrl: String) : WindowStyler()
