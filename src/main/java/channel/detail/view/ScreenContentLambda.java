/*
 * Replays one of seven parameterless composables, each taking only a Composer and changed flags.
 * The constructor stores the flags and a variant. invoke is called with a Composer and an Integer;
 * it selects the composable by variant and passes the stored flags, low bit set, through
 * updateChangedFlags.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.browser.view.DownloadTasksComposables;
import app.home.MainHomeScreenKt;
import app.ui.base.FullScreenError;
import app.ui.base.ListEmptyViewKt;
import ads.reward.MissionCenterComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Flags from the original call; invoke ignores the Integer it receives and uses these instead.
     */
    public final int changedFlags;
    public final int variant;

    /**
     * Flags come first and the variant second, so new ScreenContentLambda(0, 5) renders
     * ListEmptyView with flags 0 | 1.
     */
    public ScreenContentLambda(int i, int i2) {
        this.variant = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 0 and 3 both show a BottomTipsView, this one from this package and case
                // 3's from app.sheet.
                DirectoryAddDialogKt.BottomTipsView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DownloadTasksComposables.EmptyDownloadState(composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                MainHomeScreenKt.spacerLine(composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                app.sheet.DirectoryAddDialogKt.BottomTipsView(composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Variant 4 renders the not-logged-in error screen; like the other cases, it
                // passes only the Composer and the adjusted flags.
                FullScreenError.showNotLoggedIn(composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListEmptyViewKt.ListEmptyView(composer6, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every variant from 6 upward renders the mission center list title.
                MissionCenterComposables.missionCenterListTitle(composer7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
