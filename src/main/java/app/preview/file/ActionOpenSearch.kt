package app.preview.file

import app.nav.base.CommonUtils

/**
 * The previewed page finished loading.
 */
object ActionOpenSearch : CommonUtils()
