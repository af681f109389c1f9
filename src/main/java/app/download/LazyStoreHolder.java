/*
 * Shares one Lazy value, built by ServiceGetter(16) on first access.
 */
package app.download;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.sheet.ServiceGetter;

public abstract class LazyStoreHolder {
    public static final Lazy lazyValue = LazyKt.lazy(new ServiceGetter(16));
}
