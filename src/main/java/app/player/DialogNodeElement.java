/*
 * Creates and configures DialogNode instances for a destination. create builds a bare node from
 * the owner and content. copy takes the superclass copy and assigns this element's four callbacks
 * to it.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;

import app.navigation.ActionSink;
import app.navigation.NavBackStack;

import kotlin.jvm.functions.Function1;

public final class DialogNodeElement extends ActionSink {
    public Function1 onCloseCallback;
    public Function1 onShowCallback;
    public Function1 onPopCloseCallback;
    public Function1 onPopShowCallback;
    public final Broadcaster owner;
    public final ComposableLambda content;

    public DialogNodeElement(Broadcaster previousUiState, String destination, ComposableLambda activityStarter) {
        super(previousUiState, destination);
        // The broadcaster is passed to the superclass and also kept here, because create needs it
        // to build each node.
        this.owner = previousUiState;
        this.content = activityStarter;
    }

    @Override // app.navigation.ActionSink
    public final NavBackStack copy() {
        // The cast requires super.copy() to return a DialogNode, such as one built by create; any
        // other type throws ClassCastException.
        DialogNode dialogNode = (DialogNode) super.copy();
        // The callbacks are assigned by reference and may be null when this element never set
        // them.
        dialogNode.onClose = this.onCloseCallback;
        dialogNode.onShow = this.onShowCallback;
        dialogNode.onPopClose = this.onPopCloseCallback;
        dialogNode.onPopShow = this.onPopShowCallback;
        return dialogNode;
    }

    @Override // app.navigation.ActionSink
    public final NavBackStack create() {
        return new DialogNode(this.owner, this.content);
    }
}
