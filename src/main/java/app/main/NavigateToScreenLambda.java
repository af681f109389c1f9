/*
 * Bottom navigation click handler. Each instance is bound by caseIndex to one target screen: 0 is
 * Home, 1 is PDF, 2 is Discover, and any other index is Profile. When invoked, it reads the
 * current screen from the shared State and asks the NavController to navigate to the target's
 * route. Navigation is skipped when the target is already showing, so repeated taps have no
 * effect. It always returns Unit.
 */
package app.main;

import androidx.compose.runtime.State;

import com.cloud.sophon.android.android.models.enums.MainScreenType;

import androidx.navigation.NavController;
import channel.detail.view.NavigationAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToScreenLambda implements Function0 {
    // Selects which bottom navigation target this instance opens.
    public final int caseIndex;
    /**
     * Performs the route change; the same controller serves all four targets.
     */
    public final NavController navController;
    /**
     * Holds a MainActivityModel whose value is read at click time, not at construction, so each
     * tap sees the latest current screen.
     */
    public final State stateHolder;

    public NavigateToScreenLambda(NavController navController, State stateValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.stateHolder = stateValue;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // The value is cast to MainActivityModel, so the State must hold that type or the
                // cast fails when the handler runs.
                MainScreenType currentScreen = ((MainActivityModel) this.stateHolder.getValue()).currentScreen;
                MainScreenType type = MainScreenType.Home;
                // Comparing against the live current screen prevents navigating to the screen
                // already shown; for example, tapping Home while on Home returns at once.
                if (currentScreen != type) {
                    String route = type.getRoute();
                    // Each case passes its own fixed code (14, 13, 15 or 16) to NavigationAction
                    // and hands the result to navigate as its Function1 options block.
                    NavigationAction action = new NavigationAction(14);
                    navController.navigate(route, (kotlin.jvm.functions.Function1) action);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                MainScreenType currentScreen = ((MainActivityModel) this.stateHolder.getValue()).currentScreen;
                MainScreenType type = MainScreenType.PDF;
                if (currentScreen != type) {
                    String route = type.getRoute();
                    NavigationAction action = new NavigationAction(13);
                    navController.navigate(route, (kotlin.jvm.functions.Function1) action);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                MainScreenType currentScreen = ((MainActivityModel) this.stateHolder.getValue()).currentScreen;
                MainScreenType type = MainScreenType.Discover;
                if (currentScreen != type) {
                    String route = type.getRoute();
                    NavigationAction action = new NavigationAction(15);
                    navController.navigate(route, (kotlin.jvm.functions.Function1) action);
                }

                return Unit.INSTANCE;
            }
            // Indices other than 0 to 2 all land here, so an unexpected caseIndex opens Profile
            // rather than failing.
            default: {
                MainScreenType currentScreen = ((MainActivityModel) this.stateHolder.getValue()).currentScreen;
                MainScreenType type = MainScreenType.Profile;
                if (currentScreen != type) {
                    String route = type.getRoute();
                    NavigationAction action = new NavigationAction(16);
                    navController.navigate(route, (kotlin.jvm.functions.Function1) action);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
