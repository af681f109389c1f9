/*
 * Calls one of three screen composables with the Composer it receives. It passes along the stored
 * view model and a changed mask rebuilt from the stored flags. The kind fixed at construction
 * picks the composable, so one class serves all three screens.
 */
package app.directory2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    /**
     * Chooses the branch in invoke: 0 runs the list screen, 1 the content view, and any other
     * value the list-type view; it comes from the constructor's third argument.
     */
    public final int kind;
    public final DirectoryViewModel viewModel;
    public final int flags;

    public ComposableAction(DirectoryViewModel content, int flags, int i) {
        this.kind = i;
        this.viewModel = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed = this.kind;
        // The Integer in the second argument is unboxed and then discarded, so the callee gets
        // only the mask derived from the stored flags.
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($changed) {
            case 0:
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DirectoryViewModel directoryViewModel = this.viewModel;
                LanmeZaScreenKt.LanmeZaListScreen(directoryViewModel, $composer, $changed);
                return Unit.INSTANCE;
            case 1:
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DirectoryViewModel directoryContentViewModel = this.viewModel;
                LanmeZaScreenKt.LanmeZaContentView(directoryContentViewModel, $composer, $changed2);
                return Unit.INSTANCE;
            default:
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DirectoryViewModel directoryContentViewModel2 = this.viewModel;
                LanmeZaScreenKt.DirectoryListTypeView(directoryContentViewModel2, $composer, $changed);
                return Unit.INSTANCE;
        }
    }
}
