/*
 * Deferred call to DirectoryStackChildView. The constructor captures the item, click callback,
 * modifier, the selectable and enabled flags, and the changed and default bitmasks. Each time
 * Compose invokes it with a Composer, it replays that call with the same arguments, so the child
 * view can be redrawn without its caller running again. The changed flag passed in at invoke time
 * is ignored in favour of the captured one.
 */
package app.directory.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DirectoryStackItemLambda implements Function2 {
    public final DirectoryStackViewItem item;
    public final Function1 onItemClick;
    public final Modifier.Companion modifier;
    public final boolean selectable;
    public final boolean enabled;
    /**
     * Compose change bitmask recorded at the original call, reused on every replay.
     */
    public final int changed;
    /**
     * Bitmask passed through unchanged as the default-parameter mask of DirectoryStackChildView.
     */
    public final int defaults;

    /**
     * Stores every argument as-is, with no copying or validation; a null item or callback is
     * passed straight on at invoke time.
     */
    public DirectoryStackItemLambda(DirectoryStackViewItem item,
                                    Function1 onItemClick,
                                    Modifier.Companion modifier,
                                    boolean selectable,
                                    boolean enabled,
                                    int changed,
                                    int defaults) {
        this.item = item;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.selectable = selectable;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is ORed into the captured flags and the result goes through updateChangedFlags, so
        // each replay hands on adjusted flags rather than the raw stored value.
        DirectoryStackViewsKt.DirectoryStackChildView(item,
                onItemClick,
                modifier,
                selectable,
                enabled,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        // Function2 must return an object, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
