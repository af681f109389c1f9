package app.api;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.download.ClickCallback;

import services.ApiService;

public abstract class LazyServices {
    /**
     * Built on first access, then reused; kotlin lazy synchronizes creation by default.
     */
    public static final Lazy lazyService = LazyKt.lazy(new ClickCallback(8));
    public static final Lazy lazyBackup = LazyKt.lazy(new ClickCallback(9));

    public static ApiService getService() {
        return (ApiService) lazyService.getValue();
    }
}
