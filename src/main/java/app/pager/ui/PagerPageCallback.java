/*
 * Zero-argument callback that does one of two jobs depending on kind. Kinds 0 to 6 pass the stored
 * index, boxed, to target as a Function1 and return Unit. Any other kind treats target as a
 * PagerState and returns a Boolean telling whether index is near the current page. The caller must
 * pair kind with a target of the matching type, or the cast throws ClassCastException.
 */
package app.pager.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PagerPageCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public PagerPageCallback(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            case 0 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                ((Function1) target).invoke((Integer) index);
                yield Unit.INSTANCE;
            }
            default -> {
                // The current page and offset are read inside invoke, so each call sees the
                // pager's state at that moment.
                PagerState pagerState = (PagerState) target;
                int currentPage = pagerState.getCurrentPage();
                float offsetFraction = pagerState.getCurrentPageOffsetFraction();

                // true when the page is next to the current one or the pager rests on it
                int pageIndex = index;
                // Example: with currentPage 3, pages 2, 3 and 4 give true and page 5 gives false,
                // whatever the offset fraction.
                yield (pageIndex <= currentPage + 1 && currentPage - 1 <= pageIndex)
                        || (currentPage == pageIndex && offsetFraction == 0.0f);
            }
        };
    }
}
