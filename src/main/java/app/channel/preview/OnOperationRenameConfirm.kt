/*
 * Carries the confirmed rename text to PreviewViewModel.handleIntent as an intent.
 */
package app.channel.preview

import base.AppContextHolder

data class OnOperationRenameConfirm(var rename: String) : AppContextHolder()
