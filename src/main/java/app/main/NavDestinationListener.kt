/*
 * Turns navigation destination changes into ScreenChange intents on the main view model, so the
 * view model learns which of four main screens is showing. Each callback tags the scope and logs
 * the destination first. It then matches the destination's route against the MainScreenType
 * routes.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.cloud.sophon.android.android.models.enums.MainScreenType
import kotlinx.coroutines.CoroutineScope
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils

class NavDestinationListener(
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        ServiceUtils.tagOf(scope)
        JsonLogger.logVerbose("navController.addOnDestinationChangedListener destination $destination")

        // A null route, or one outside the four MainScreenType routes, matches no branch, so no
        // intent is sent.
        when (destination.route) {
            MainScreenType.Home.route -> viewModel.handleIntent(ScreenChange(MainScreenType.Home))
            MainScreenType.PDF.route -> viewModel.handleIntent(ScreenChange(MainScreenType.PDF))
            MainScreenType.Discover.route -> viewModel.handleIntent(ScreenChange(MainScreenType.Discover))
            MainScreenType.Profile.route -> viewModel.handleIntent(ScreenChange(MainScreenType.Profile))
        }
    }
}
