/*
 * Stores the arguments of one composable call so the call can be run again as a two-argument
 * function. invoke takes the Composer and an Integer. It calls DirectoryTitle when selector is 0
 * and DirectoryListScreen for any other selector, passing both view models and the stored flags.
 */
package app.directory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.main.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * These flags are recorded at construction and reused on every invoke; the Integer passed to
     * invoke is not used in their place.
     */
    public final int $changed;
    public final MainViewModel activityViewModel;
    public final int selector;
    public final DirectoryListViewModel viewModel;

    public ComposableInvoker(DirectoryListViewModel vm, MainViewModel mainVm, int i, int id) {
        this.selector = id;
        this.viewModel = vm;
        this.activityViewModel = mainVm;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        int selector = this.selector;
        Composer $composer = (Composer) value1;
        ((Integer) value2).intValue();
        switch (selector) {
            case 0:
                // Bit 0 is set before updateChangedFlags adjusts the value, so a stored 6 becomes
                // 7.
                int i2 = this.$changed | 1;
                DirectoryListViewModel directoryListViewModel = this.viewModel;
                MainViewModel mainViewModel = this.activityViewModel;
                DirectoryListScreenKt.DirectoryTitle(directoryListViewModel, mainViewModel, $composer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            default:
                int i3 = this.$changed | 1;
                DirectoryListViewModel directoryListViewModel2 = this.viewModel;
                MainViewModel mainViewModel2 = this.activityViewModel;
                DirectoryListScreenKt.DirectoryListScreen(directoryListViewModel2, mainViewModel2, $composer, RecomposeScopeImplKt.updateChangedFlags(i3));
                return Unit.INSTANCE;
        }
    }
}
