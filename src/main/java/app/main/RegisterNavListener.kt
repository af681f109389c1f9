package app.main

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import app.lifecycle2.ServiceUtils

class RegisterNavListener(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val viewModel: MainViewModel
) {

    fun run() {
        ServiceUtils.tagOf(scope)
        // Each run creates and registers a new listener, so calling run twice makes every
        // destination change be handled twice.
        val listener = NavDestinationListener(scope, viewModel)
        // Registering also reports the current back stack entry to the listener, if there is one
        navController.addOnDestinationChangedListener(listener)
    }
}
