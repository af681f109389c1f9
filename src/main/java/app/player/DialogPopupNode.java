/*
 * A back-stack node for a dialog destination that holds the overlay content and a fixed set of
 * dialog properties.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.window.DialogProperties;

import app.navigation.DialogDestination;
import app.navigation.NavBackStack;

public final class DialogPopupNode extends NavBackStack implements DialogDestination {
    public final DialogProperties overlayProperties;
    public final ComposableLambda overlay;

    public DialogPopupNode(BotUiState navigator, ComposableLambda overlay) {
        super(navigator);
        // Mask 7 covers the three leading parameters, so under Kotlin's default-argument call
        // convention all three take their declared defaults.
        DialogProperties properties = new DialogProperties(false, false, false, 7, null);
        this.overlayProperties = properties;
        this.overlay = overlay;
    }
}
