package app.lorbera

/* The intents of LorbeRaViewModel.onIntent and the events that it emits. */

/** What the list page sends to LorbeRaActivity (LorbeRaStateCollector). */
abstract class LorbeRaAction

/** One-shot events of the list page: opening a document's preview. */
abstract class LorbeRaUiEvent : LorbeRaAction()

sealed class LorbeRaUiAction

object AudioProgressBarScopeUpdate : LorbeRaUiAction()

/** Pauses or resumes all (debounced). */
object ActionOpenSearch : LorbeRaUiAction()

object AnalyticsBackend : LorbeRaUiAction()

/** Loads the next page. */
object SendCodeIntent : LorbeRaUiAction()

/** Reloads from page 1. */
object SignUpUiState : LorbeRaUiAction()

/** The list was scrolled to its end (PageEmitHandler 4): the next page loads. */
object SelectorItem : LorbeRaUiAction()

/** Whether the first page has arrived, so that an empty list means there is nothing to show. */
val LorbeRaRemoteModel.viewStateLabel: Boolean get() = isDataInitEnd
