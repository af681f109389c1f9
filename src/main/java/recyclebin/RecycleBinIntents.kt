package recyclebin

import app.nav.base.CommonUtils

/** Empties the whole recycle bin (the top bar's clear button). */
object EmptyRecycleBinAction : CommonUtils()

/** Asks for the subscription screen (the extend button of the tip bar). */
object ActionOpenSearch : CommonUtils()

/** Sent to RecycleBinActivity, which opens the subscription screen. */
object RecycleBinEvent
