package app.action

import app.util.AppUtils

/** The actions of the e-sign name page (SignatureViewModel.onIntent). */
abstract class WelmeLiaAction : AppUtils()
