/*
 * Re-runs one of three composables that each take two no-argument callbacks. The selector fixed at
 * construction picks which one, and the callbacks are passed through in the order given.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.splash.olduser.SplashOldUserScreenKt;
import ads.reward.MissionCenterComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchAction implements Function2 {

	public final int selector;

    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int flags;

    /**
     * state 0 calls DownloadTasksHeader and state 1 calls SimpleUnderlinedText. Any other value
     * calls missionCenterTab.
     */
    public ComposeDispatchAction(Function0 onRefreshAllTasks, Function0 onRetryAllFailedTasks, int flags, int state) {
        this.selector = state;
		this.onFirst = onRefreshAllTasks;
		this.onSecond = onRetryAllFailedTasks;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both casts run before the switch, so a null or non-Integer second argument throws for
        // every selector. The Integer's value is ignored.
        Composer composer = (Composer) first;
        ((Integer) second).intValue();

		switch (selector) {

			case 0: {
				// As in each branch, bit 0 is set on the stored flags before updateChangedFlags.
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				DownloadTasksComposables.DownloadTasksHeader(onFirst, onSecond, composer, updatedFlags);

				return Unit.INSTANCE;
			}
			
			case 1: {
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				SplashOldUserScreenKt.SimpleUnderlinedText(onFirst, onSecond, composer, updatedFlags);

				return Unit.INSTANCE;
			}

			default: {
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				MissionCenterComposables.missionCenterTab(onFirst, onSecond, composer, updatedFlags);

				return Unit.INSTANCE;
			}
		}
    }
}
