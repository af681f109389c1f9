/*
 * Holds navigation options as mutable fields. popUpTo records a target route and copies inclusive
 * and saveState out of a PopUpToBuilder configured by the caller's lambda.
 */
package app.navigation

import androidx.navigation.AnimBuilder as NavAnimBuilder
import androidx.navigation.PopUpToBuilder

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false

    var _popUpToRoute: String? = null

    var popUpToId: Int = -1
    var popUpToInclusive: Boolean = false
    var popUpToSaveState: Boolean = false

    val _animBuilder: NavAnimBuilder = NavAnimBuilder()

    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        require(route.isNotBlank()) { "Cannot pop up to an empty route" }
        _popUpToRoute = route
        popUpToInclusive = false
        popUpToId = -1
        popUpToInclusive = false
        // The lambda runs on a fresh PopUpToBuilder, so the values from an earlier popUpTo call
        // are overwritten rather than merged.
        val popUpTo = PopUpToBuilder().apply(popUpToBuilder)
        popUpToInclusive = popUpTo.inclusive
        popUpToSaveState = popUpTo.saveState
    }
}
