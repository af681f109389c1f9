/*
 * Re-runs DownloadTasksComposables.RoundedLinearProgressIndicator with the width, two colour longs
 * and two offsets captured at construction, plus the caller's changed flags.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFloatAction implements Function2 {

	public final float width;
    public final long startColor;
    public final long endColor;
    public final float startOffset;
    public final float endOffset;
    public final int flags;

    public ComposeFloatAction(
		float width,
        long startColor,
        long endColor,
        float startOffset,
        float endOffset,
        int flags
	) {
		this.width = width;
        this.startColor = startColor;
        this.endColor = endColor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
		((Integer) second).getClass();
		// Sets bit 0 on the captured flags and runs them through updateChangedFlags. The five
		// drawing values reach the composable unchanged and in constructor order.
		int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

		DownloadTasksComposables.RoundedLinearProgressIndicator(
			this.width,
			this.startColor,
			this.endColor,
			this.startOffset,
			this.endOffset,
			composer,
			updatedFlags
		);

		return Unit.INSTANCE;
    }
}
