/*
 * Collects home events while the caller runs, giving each NavigationAction to a new
 * MainEventHandler.
 */
package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import app.home.NavigationAction
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectMainViewModel() {
    // The home tab's navigation.
    homeViewModel().events.collectLatest { if (it is NavigationAction) MainEventHandler(this).handle(it) }
}
