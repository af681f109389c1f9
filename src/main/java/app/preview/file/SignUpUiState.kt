package app.preview.file

import app.nav.base.CommonUtils

/**
 * Shows or hides the title bar without touching the file operations.
 */
object SignUpUiState : CommonUtils()
