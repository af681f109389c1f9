/*
 * Immutable screen state, replaced through copy; the previous list lets a shrink in bindings be
 * detected.
 */
package app.bot.binding

data class BotBindTGModel(
    val isLoading: Boolean,
    val showGuide: Boolean = false,
    val bindTG: Boolean,
    val isUnBindDialog: Boolean,
    val bindTGDataList: List<TGDataList>,
    val previousBindTGDataList: List<TGDataList>
)
