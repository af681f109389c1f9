package app.welmelia

import app.download.SignatureRepository
import app.util.AppUtils

/** What SignatureViewModel asks ESignPDFActivity to do (WelmeLiaLifecycleCollector). */
sealed class WelmeLiaEffect

typealias SignatureEffect = WelmeLiaEffect

/** Leaves the page without a signature. */
object NavigateBackEffect : WelmeLiaEffect()

/** The page's close button. */
object CloseIntent : AppUtils()

val SignatureRepository.instance: SignatureRepository get() = this
