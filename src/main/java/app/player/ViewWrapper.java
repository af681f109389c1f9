/*
 * A subclass of BrowserUiState that adds nothing and passes its NavigationEvent directly to the
 * superclass constructor.
 */
package app.player;

import app.navigation.BrowserUiState;
import app.navigation.NavigationEvent;

public final class ViewWrapper extends BrowserUiState {
    public ViewWrapper(NavigationEvent connection) {
        super(connection);
    }
}
