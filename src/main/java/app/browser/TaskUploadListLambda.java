/*
 * Holds the arguments of one of three composable calls and replays that call when invoked as a
 * Function2 with a Composer and an Integer. Each constructor fixes variant to 0, 1 or 2 and stores
 * its arguments in the shared generic fields, so one field can hold a different type in each
 * variant. invoke switches on variant, casts the fields back, and calls BrowserTopBar, FileItemRow
 * or SearchTypeAndHistory with the stored flags.
 */
package app.browser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem;

import java.util.List;

import app.upload.TransferUploadScreenKt;
import search2.SearchScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskUploadListLambda implements Function2 {
    /**
     * Flags captured from the original call; invoke sets their low bit before it passes them
     * through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Set only by the constructors: 0 selects BrowserTopBar, 1 FileItemRow, and 2 reaches the
     * default branch for SearchTypeAndHistory.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean fifth;
    public final Function0 sixth;
    /**
     * Typed as Function so it can hold a Function0 in variants 0 and 1 and a Function1 in variant
     * 2; eighth works the same way, and invoke casts both to the type their variant stored.
     */
    public final Function seventh;
    public final Function eighth;

    /**
     * Variant 0 holds a Modifier and two Strings for the browser top bar. On replay that call also
     * receives a trailing literal 0 that is not stored.
     */
    public TaskUploadListLambda(Modifier first, String second, String third, boolean fifth, Function0 sixth, Function0 seventh, Function0 eighth, int changedFlags) {
        variant = 0;


        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 1: second and third hold a Function0 and a Function1 here, not Strings, and invoke
     * casts them to those types for FileItemRow.
     */
    public TaskUploadListLambda(TaskUploadListViewItem first, Function0 sixth, Function0 seventh, Function0 eighth, Function0 second, Function1 third, boolean fifth, int changedFlags) {
        variant = 1;


        this.first = first;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.changedFlags = changedFlags;


    }

    /**
     * Variant 2: first and second hold Lists and third a Function2, while seventh and eighth are
     * Function1.
     */
    public TaskUploadListLambda(boolean fifth, List first, List second, Function2 third, Function1 seventh, Function1 eighth, Function0 sixth, int changedFlags) {
        variant = 2;


        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.seventh = seventh;
        this.eighth = eighth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The cast on the line above only checks that the second argument is an Integer;
                // its value is not used, and the stored flags are passed instead.
                BrowserWebScreenContentKt.BrowserTopBar((Modifier) first, (String) second, (String) third, fifth, sixth, (Function0) seventh, (Function0) eighth, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                TransferUploadScreenKt.FileItemRow((TaskUploadListViewItem) first, sixth, (Function0) seventh, (Function0) eighth, (Function0) second, (Function1) third, fifth, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only objects from the third constructor reach this branch, so the List and
                // function casts match what that constructor stored.
                SearchScreenKt.SearchTypeAndHistory(fifth, (List) first, (List) second, (Function2) third, (Function1) seventh, (Function1) eighth, sixth, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
