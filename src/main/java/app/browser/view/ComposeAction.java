/*
 * Stores one composable call and its arguments so the call can be re-run as a (Composer, Integer)
 * function. A constructor fills the selector, five untyped slots and the caller's changed flags.
 * invoke switches on the selector, casts each slot back to the type the chosen composable expects,
 * and makes the call. The slot names carry no meaning on their own: what matters is which slot
 * each constructor writes and the order in which each case reads them.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.cloud.sophon.android.android.models.views.DecompressListViewItem;
import com.cloud.sophon.android.android.models.views.DownloadTask;
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem;
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem;

import app.download.ui.TransferDownloadScreenKt;
import app.main.MainScreenKt;
import app.main.MainViewModel;
import app.home.HomeViewModel;
import app.home.MainHomeModel;
import app.home.MainHomeScreenKt;
import app.pdf.PdfMenuViewModel;
import app.directory.DirectoryListViewModel;
import app.mainme.MainMeViewModel;
import app.browser.search.BrowserSearchScreenKt;
import app.ui.screens.TransferUnzipComposables;
import app.image.ImageComposables;
import app.image.Painter2;
import brinevan.BrineVanListChannelScreenKt;
import app.ui.base.PermissionRequestKt;
import app.compose.widgets.VerificationCodeInput;
import app.taskupload.ui.TaskUploadComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeAction implements Function2 {
    // picks which composable this recompose lambda calls
    public final int selector;
    public final Object first;
    /**
     * The seven-argument constructor fills this slot from its fourth parameter. Case 5 passes it
     * as the third argument and case 9 as the second.
     */
    public final Object second;
    /**
     * The seven-argument constructor fills this slot from its second parameter. Case 5 passes it
     * last and case 9 third.
     */
    public final Object third;
    /**
     * The seven-argument constructor fills this slot from its third parameter. Case 5 passes it
     * second and case 9 fourth.
     */
    public final Object fourth;
    /**
     * Passed as the fifth composable argument in every case except selector 5, where it is the
     * fourth.
     */
    public final Object fifth;
    /**
     * The caller's changed flags. invoke never passes them on unchanged: it sets bit 0 and runs
     * them through updateChangedFlags first.
     */
    public final int flags;

    /**
     * The second argument is cast to Integer, but its value is never read. A null or non-Integer
     * value therefore throws before any composable runs. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Selectors 0 to 9 each pick one composable. Any other value falls to the default branch.
        switch (this.selector) {
            case 0: {
                Composer composer1 = (Composer) first;
                ((Integer) second).intValue();
                // Under Compose's changed-flag convention, bit 0 makes the composable run its body
                // instead of skipping. Every case repeats this step.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                // The slots are read as first, third, fourth, second, fifth, which is the
                // seven-argument constructor's parameter order. For example, new
                // ComposeAction(task, a, b, c, d, f, 0) calls DownloadTaskItem(task, a, b, c, d,
                // ...).
                DownloadTasksComposables.DownloadTaskItem(
                    (DownloadTask) this.first,
                    (Function1) this.third,
                    (Function1) this.fourth,
                    (Function1) this.second,
                    (Function1) this.fifth,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer1 = (Composer) first;
                ((Integer) second).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                MainScreenKt.MainScreen(
                    (MainViewModel) this.first,
                    (HomeViewModel) this.third,
                    (PdfMenuViewModel) this.fourth,
                    (DirectoryListViewModel) this.second,
                    (MainMeViewModel) this.fifth,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer1 = (Composer) first;
                ((Integer) second).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                BrowserSearchScreenKt.SearchScreenView(
                    (String) this.first,
                    (Function1) this.third,
                    (Function1) this.fourth,
                    (Function0) this.second,
                    (Function0) this.fifth,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer1 = (Composer) first;
                ((Integer) second).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                TransferDownloadScreenKt.fileItemRow(
                    (TaskDownloadListViewItem) this.first,
                    (Function0) this.third,
                    (Function0) this.fourth,
                    (Function0) this.second,
                    (Function0) this.fifth,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer1 = (Composer) first;
                ((Integer) second).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                TransferUnzipComposables.FileItemRow(
                    (DecompressListViewItem) this.first,
                    (Function0) this.third,
                    (Function0) this.fourth,
                    (Function0) this.second,
                    (Function0) this.fifth,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer1 = (Composer) first;
                ((Integer) second).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                // The read order first, fourth, second, fifth, third returns the selector-5
                // constructor's parameters in order. If selector 5 were built through the
                // seven-argument constructor instead, parameters 1 to 5 would arrive as 1, 3, 4,
                // 5, 2.
                MainHomeScreenKt.recentFileTitleView(
                    (MainHomeModel) this.first,
                    (Function0) this.fourth,
                    (Function0) this.second,
                    (Function0) this.fifth,
                    (Function1) this.third,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                // From this case on, getClass() replaces intValue(). Both throw on null, and the
                // cast still throws on a non-Integer, so the check behaves the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Painter2 painter = (Painter2) this.third;
                Alignment alignment = (Alignment) this.second;
                ContentScale contentScale = (ContentScale) this.fifth;

                // The read order is still the constructor order: the painter was the second
                // parameter and the alignment the fourth.
                ImageComposables.ImageItem(
                    (Modifier) this.first,
                    painter,
                    (String) this.fourth,
                    alignment,
                    contentScale,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                Function0 function0 = (Function0) this.second;
                ComposableLambda lambda = (ComposableLambda) this.fifth;

                BrineVanListChannelScreenKt.screenLayout(
                    (String) this.first,
                    (Function0) this.third,
                    (Function0) this.fourth,
                    function0,
                    lambda,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                String[] strArray = (String[]) this.third;
                Function0 function0 = (Function0) this.second;
                Function0 onDismiss = (Function0) this.fifth;
                ComposableLambda lambda = (ComposableLambda) this.fourth;

                PermissionRequestKt.requestPermissions(
                    (Modifier) this.first,
                    strArray,
                    lambda,
                    function0,
                    onDismiss,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 filter = (Function1) this.fourth;
                String key = (String) this.fifth;

                // This is the only case that reads the slots in field order, which matches how its
                // own constructor assigns them. The first slot must be the Modifier.Companion
                // object itself; any other Modifier fails the cast.
                VerificationCodeInput.PhoneInputTextField(
                    (Modifier.Companion) this.first,
                    (List) this.second,
                    (Function1) this.third,
                    filter,
                    key,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
            default: {
                Composer composer1 = (Composer) first;
                ((Integer) second).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                TaskUploadListViewItem item = (TaskUploadListViewItem) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 onDismiss = (Function0) this.fifth;

                // Runs for every selector outside 0 to 9. An out-of-range selector still attempts
                // this call and throws ClassCastException if the first slot is not a
                // TaskUploadListViewItem.
                TaskUploadComposables.PopupContent(
                    item,
                    (Function0) this.third,
                    (Function0) this.fourth,
                    function0,
                    onDismiss,
                    composer1,
                    updatedFlags
                );

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always sets selector 9 and stores the parameters in field order, which case 9 reads back
     * unchanged.
     */
    public ComposeAction(Modifier.Companion companion, List phoneRegex, Function1 function1, Function1 filter, String phonePrefix, int flags) {
        this.selector = 9;
        this.first = companion;
        this.second = phoneRegex;
        this.third = function1;
        this.fourth = filter;
        this.fifth = phonePrefix;
        this.flags = flags;
    }

    /**
     * Always sets selector 5. The callbacks go to scattered slots so that case 5 returns them in
     * this parameter order.
     */
    public ComposeAction(
        MainHomeModel recentWatchedFiles,
        Function0 onNavigateToRecentWatched,
        Function0 onNavigateToPrivateSafe,
        Function0 onNavigateToStorage,
        Function1 onOpenMainFolder,
        int flags
    ) {
        this.selector = 5;
        this.first = recentWatchedFiles;
        this.fourth = onNavigateToRecentWatched;
        this.second = onNavigateToPrivateSafe;
        this.fifth = onNavigateToStorage;
        this.third = onOpenMainFolder;
        this.flags = flags;
    }

    /**
     * Handles every other selector: state becomes the selector. Note that flags comes before
     * state, so swapping the two integers selects a different composable.
     */
    public ComposeAction(Object first, Object third, Object fourth, Object second, Object fifth, int flags, int state) {
        this.selector = state;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.flags = flags;
    }
}
