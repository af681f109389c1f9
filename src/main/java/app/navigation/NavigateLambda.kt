/*
 * For each back stack entry it receives, marks the shared Ref as handled, then navigates the
 * controller with that entry.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Ref

class NavigateLambda(
    val handled: Ref.BooleanRef,
    val router: NavController,
    val backStack: NavBackStack,
    val args: Bundle?
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        handled.element = true
        router.navigate(backStack, args, entry, emptyList())
    }
}
