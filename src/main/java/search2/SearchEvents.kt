package search2

import api.ApiHosts

/** The one-off events that SearchViewModel sends to SearchActivity (SearchCoroutineLauncher). */
abstract class SendCodeIntent

/** Closes the search screen (the cancel button). */
object NavigateBack : SendCodeIntent()

/** Shows or hides the filter menu. */
object ToggleFilterMenu : ApiHosts()

/** Shows or hides the sort menu. */
object ToggleSortMenu : ApiHosts()
