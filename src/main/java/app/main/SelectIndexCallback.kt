/*
 * Hosts the main screen's four tab destinations in one NavHost, keyed by each MainScreenType's
 * route string. Each destination gets the view model for its tab. Home and Discover also get the
 * shared MainViewModel. The caller owns navController and uses it to switch tabs.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.directory.DirectoryListScreen
import app.directory.DirectoryListViewModel
import app.home.HomeViewModel
import app.home.MainHomeScreen
import app.mainme.MainMeScreen
import app.mainme.MainMeViewModel
import app.pdf.MainPDFScreen
import app.pdf.PdfMenuViewModel
import com.cloud.sophon.android.android.models.enums.MainScreenType

/**
 * The four tabs of the main screen, one destination per MainScreenType route; the bottom bar
 * navigates between them and RegisterNavListener reports each move to MainViewModel.
 */
@Composable
fun SelectIndexCallback(
    navController: NavHostController,
    homeViewModel: HomeViewModel,
    viewModel: MainViewModel,
    pdfViewModel: PdfMenuViewModel,
    directoryListViewModel: DirectoryListViewModel,
    mainMeViewModel: MainMeViewModel,
) {
    // Home is where the graph opens. Navigating to a route outside these four fails inside
    // NavHost.
    NavHost(navController = navController, startDestination = MainScreenType.Home.route) {
        // Home and Discover both receive MainViewModel, so those screens can send it their events.
        composable(MainScreenType.Home.route) { MainHomeScreen(homeViewModel, viewModel) }
        composable(MainScreenType.PDF.route) { MainPDFScreen(viewModel = pdfViewModel) }
        composable(MainScreenType.Discover.route) { DirectoryListScreen(directoryListViewModel, viewModel) }
        composable(MainScreenType.Profile.route) { MainMeScreen(viewModel = mainMeViewModel) }
    }
}
