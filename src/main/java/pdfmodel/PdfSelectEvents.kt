package pdfmodel

import lorbera.LorbeRaEvent

/* The upload controls that the local page sends to LorbeRaActivity (LorbeRaStateCollector). */

object PdfSelectEventStart : LorbeRaEvent()

object PdfSelectEventPause : LorbeRaEvent()

object PdfSelectEventCancel : LorbeRaEvent()

object PdfSelectEventClear : LorbeRaEvent()
