/*
 * One class with two uses picked by constructor. Variant 0 builds a log line about refreshing the
 * ready state. Variant 1 hands a download task to a callback when enabled. The two object fields
 * change type with the variant, so invoke's casts rely on which constructor was used.
 */
package app.state.watch;

import androidx.compose.foundation.c_2;

import app.bot.BotDownloadTask;
import app.tile.TileManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Variant 0 builds the ready-state log message; variant 1 passes the task to the callback when enabled. */
public final class ReadyStateTask implements Function0 {
    /**
     * This holds the caller string in variant 0 and the callback in variant 1.
     */
    public final Object $tileManager;
    public final boolean $tileVisibility;
    /**
     * This holds the subsampling state in variant 0 and the download task in variant 1.
     */
    public final Object $tileVisibility$inlined;
    public final int variant;

    public ReadyStateTask(String caller, boolean ready, SubsamplingState subsamplingState) {
        this.variant = 0;
        this.$tileManager = caller;
        this.$tileVisibility = ready;
        this.$tileVisibility$inlined = subsamplingState;
    }

    public ReadyStateTask(boolean enabled, Function1 function1, BotDownloadTask botDownloadTask) {
        this.variant = 1;
        this.$tileVisibility = enabled;
        this.$tileManager = function1;
        this.$tileVisibility$inlined = botDownloadTask;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("SubsamplingState. refreshReadyState:");
                sb.append((String) this.$tileManager);
                sb.append(". ready=");
                sb.append(this.$tileVisibility);
                sb.append(". '");
                TileManager tileManager = ((SubsamplingState) this.$tileVisibility$inlined).tileManager;
                // The tile manager is read at call time, and its key, or null without a manager,
                // goes to c_2.r with a closing quote.
                return c_2.r(sb, tileManager != null ? tileManager.key() : null, '\'');
            default:
                // When disabled, or when the callback is null, nothing is called, and variant 1
                // still returns Unit.
                if (this.$tileVisibility) {
                    Function1 function1 = (Function1) this.$tileManager;
                    if (function1 != null) {
                        function1.invoke((BotDownloadTask) this.$tileVisibility$inlined);
                        obj = Unit.INSTANCE;
                    } else {
                        obj = null;
                    }
                    // obj is null only when the callback was null, and that case falls through to
                    // the Unit return below.
                    if (obj != null) {
                        return obj;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
