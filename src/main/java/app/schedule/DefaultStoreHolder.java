/*
 * Static defaults: a lazy value computed from GridItemContent.defaultContent on first access, and
 * a ChannelRepository built eagerly from an AdManager with four null arguments and a new
 * SetLoadingIntent.
 */
package app.schedule;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DefaultStoreHolder {
    public static final Lazy defaultLazy = LazyKt.lazy(GridItemContent.defaultContent);
    public static final ChannelRepository defaultStore = 
        new ChannelRepository(new AdManager(null, null, null, null), new SetLoadingIntent());
}
