/*
 * Re-runs one of four single-string composables with the captured text. The selector set at
 * construction picks SectionHeader (0), CopyableText (1), DividerText (2), or BotBItemScreen for
 * any other value.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.aboutus.AboutUsScreenKt;
import app.loginselect.LoginSelectScreenKt;
import app.bot.BotScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeStringAction implements Function2 {

	public final int selector;

    public final String text;
    public final int flags;

    /**
     * The parameter order is text, flags, state. The text goes to whichever composable the state
     * selects, not only to a section header.
     */
    public ComposeStringAction(String sectionTitle, int flags, int state) {
		selector = state;
		text = sectionTitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both casts run before the switch, so bad arguments throw for every selector. The Integer
        // value itself is not read.
        Composer composer = (Composer) first;
        ((Integer) second).intValue();

		switch (selector) {

			case 0: {
				// Each branch sets bit 0 on the flags and runs them through updateChangedFlags
				// before the call.
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				DownloadTasksComposables.SectionHeader(text, composer, updatedFlags);

				return Unit.INSTANCE;
			}
			
			case 1: {
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				AboutUsScreenKt.CopyableText(text, composer, updatedFlags);

				return Unit.INSTANCE;
			}

			case 2: {
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				LoginSelectScreenKt.DividerText(text, composer, updatedFlags);

				return Unit.INSTANCE;
			}

			default: {
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

				BotScreenKt.BotBItemScreen(text, composer, updatedFlags);

				return Unit.INSTANCE;
			}
		}
    }
}
