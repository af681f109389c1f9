package debugconfig

/** One-shot events of DebugConfigViewModel, collected by DebugConfigActivity (CollectDebugState). */
sealed class DebugConfigEvent {
    /** The configuration was saved: the screen closes. */
    object Default : DebugConfigEvent()
}
