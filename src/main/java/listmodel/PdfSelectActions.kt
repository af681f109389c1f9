package listmodel

import app.lorbera.LorbeRaAction

/* The upload controls that the list page sends to LorbeRaActivity (LorbeRaStateCollector). */

object PdfSelectActionStart : LorbeRaAction()

object PdfSelectActionPause : LorbeRaAction()

object PdfSelectActionCancel : LorbeRaAction()

object PdfSelectActionClear : LorbeRaAction()
