/*
 * Holds one shared value built lazily by ClickCallback(17) on first read.
 */
package app.compose.widgets;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.download.ClickCallback;

public abstract class LazyHolder {
    public static final Lazy lazyValue = LazyKt.lazy(new ClickCallback(17));
}
