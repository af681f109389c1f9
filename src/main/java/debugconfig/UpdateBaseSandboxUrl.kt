/*
 * Intent value that carries a new sandbox base URL, passed to DebugConfigViewModel.handleIntent.
 */
package debugconfig

import app.ui.compose.WindowStyler

data class UpdateBaseSandboxUrl(val baseSandboxUrl: String) : WindowStyler()
