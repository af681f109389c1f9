/*
 * Turns the controller's navigation state into a Bundle, under keys in the
 * android-support-nav:controller namespace. It writes the back stack, the destination-id pairs,
 * the saved back-stack states and the deep-link flag. Each section is written only when it has
 * content. The bundle is created the first time a section needs it, so a controller with nothing
 * to save yields null. The companion instance provides one shared saver object.
 */
package app.player

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavBackStackEntryState
import app.navigation.MainScreenCallbacks

class NavStateSaver : (SaverScope, MainScreenCallbacks) -> Bundle? {
    companion object {
        val instance = NavStateSaver()
    }
    override fun invoke(scope: SaverScope, controller: MainScreenCallbacks): Bundle? {
        val navController = controller

        val enabledNavigatorNames = ArrayList<String>()
        val navigatorState = Bundle()
        val iterator = navController.navigatorProvider.navigators.toMap().iterator()
        while (iterator.hasNext()) {
            // 导航器不提供需要保存的状态
            iterator.next()
        }
        var savedStateBundle: Bundle? =
            if (!enabledNavigatorNames.isEmpty()) {
                val bundle = Bundle()
                navigatorState.putStringArrayList(
                    "android-support-nav:controller:navigatorState:names",
                    enabledNavigatorNames
                )
                bundle.putBundle("android-support-nav:controller:navigatorState", navigatorState)
                bundle
            } else {
                null
            }
        // Each entry is wrapped in a Parcelable NavBackStackEntryState and stored in stack order,
        // with i tracking the next array slot.
        val backStack = navController.backStack
        if (!backStack.isEmpty()) {
            if (savedStateBundle == null) {
                savedStateBundle = Bundle()
            }
            // The array is sized exactly to the stack, e.g. three entries fill slots 0 to 2.
            val backStackStates = arrayOfNulls<Parcelable>(backStack.size)
            var i = 0
            val entryIterator = backStack.iterator()
            while (entryIterator.hasNext()) {
                val backStackEntry = entryIterator.next()
                backStackStates[i] = NavBackStackEntryState(backStackEntry)
                i++
            }
            savedStateBundle.putParcelableArray(
                "android-support-nav:controller:backStack",
                backStackStates
            )
        }
        // Each entry splits into an Int key and a String value, stored in two parallel collections
        // so that index i of one pairs with index i of the other.
        val backStackDestIds = navController.backStackDestIds
        if (!backStackDestIds.isEmpty()) {
            if (savedStateBundle == null) {
                savedStateBundle = Bundle()
            }
            val backStackDestIdsArray = IntArray(backStackDestIds.size)
            val backStackIds = ArrayList<String>()
            val destIdIterator = backStackDestIds.iterator()
            var i = 0
            while (destIdIterator.hasNext()) {
                // For entries 5 to "a" and 9 to "b" in iteration order, this writes [5, 9] and
                // ["a", "b"].
                val (key, value) = destIdIterator.next()
                backStackDestIdsArray[i] = key
                backStackIds.add(value)
                i++
            }
            savedStateBundle.putIntArray(
                "android-support-nav:controller:backStackDestIds",
                backStackDestIdsArray
            )
            savedStateBundle.putStringArrayList(
                "android-support-nav:controller:backStackIds",
                backStackIds
            )
        }
        // Each saved id gets its own key with the id appended, holding that id's Parcelable array.
        // The list under the plain key names every suffixed key written.
        val savedBackStackStates = navController.backStackStates
        if (!savedBackStackStates.isEmpty()) {
            if (savedStateBundle == null) {
                savedStateBundle = Bundle()
            }

            val backStackStateIds = ArrayList<String>()
            val iterator = savedBackStackStates.iterator()
            while (iterator.hasNext()) {
                val (savedState, states) = iterator.next()
                backStackStateIds.add(savedState)
                val saveStates = arrayOfNulls<Parcelable>(states.size)
                var i = 0

                val stateIterator = states.iterator()
                while (stateIterator.hasNext()) {
                    val state = stateIterator.next()

                    saveStates[i] = state
                    i++
                }
                // An id that appears twice would overwrite its earlier array under the same
                // suffixed key, while still being listed twice.
                savedStateBundle.putParcelableArray(
                    "android-support-nav:controller:backStackStates:$savedState",
                    saveStates
                )
            }
            savedStateBundle.putStringArrayList(
                "android-support-nav:controller:backStackStates",
                backStackStateIds
            )
        }
        // The flag is stored only when true, so a false value leaves no key at all.
        if (navController.deepLinkHandled) {
            if (savedStateBundle == null) {
                savedStateBundle = Bundle()
            }
            savedStateBundle.putBoolean(
                "android-support-nav:controller:deepLinkHandled",
                navController.deepLinkHandled
            )
        }
        // Null when the back stack, destination ids and saved states are all empty and no deep
        // link was handled.
        return savedStateBundle

    }

}
