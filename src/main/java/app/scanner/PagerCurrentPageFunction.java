package app.scanner;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

/**
 * Reads the pager's current page on every call, so callers see the latest page rather than a
 * captured copy.
 */
public final class PagerCurrentPageFunction implements Function0<Object> {

    /**
     * Discriminator for which lambda is dispatched at [invoke].
     */
    public final int kind;

    /**
     * Pager state read on each call.
     */
    public final PagerState pagerState;

    public PagerCurrentPageFunction(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    /**
     * Returns the pager's current page; every [kind] reads it the same way.
     */
    @Override
    public final Object invoke() {
        // All branches are identical. kind does not change the result.
        switch (kind) {
            case 3:
                return pagerState.getCurrentPage();
            case 2:
                return pagerState.getCurrentPage();
            case 1:
                return pagerState.getCurrentPage();
            default:
                return pagerState.getCurrentPage();
        }
    }
}
