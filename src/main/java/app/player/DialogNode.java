/*
 * A back-stack node with a composable content lambda and four callbacks. DialogNodeElement.copy
 * assigns the callbacks after construction, so they stay null until that happens.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;

import app.navigation.NavBackStack;

import kotlin.jvm.functions.Function1;

public final class DialogNode extends NavBackStack {
    public Function1 onClose;
    public Function1 onShow;
    public Function1 onPopClose;
    public Function1 onPopShow;
    public final ComposableLambda content;

    public DialogNode(Broadcaster broadcaster, ComposableLambda content) {
        super(broadcaster);
        this.content = content;
    }
}
