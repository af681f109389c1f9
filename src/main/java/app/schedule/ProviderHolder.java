/*
 * Exposes a lazy value from GridItemContent.providerContent and an eagerly created
 * SetLoadingIntent.
 */
package app.schedule;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ProviderHolder {
    public static final Lazy lazyProvider = LazyKt.lazy(GridItemContent.providerContent);
    public static final SetLoadingIntent provider = new SetLoadingIntent();
}
