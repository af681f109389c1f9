package app.api;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.content.io.FileHelper;
import app.context.AppContextHolder;
import app.dao.UserGuidePageRepository;
import app.download.ClickCallback;
import app.sheet.ServiceGetter;

public abstract class LazyServices {
    /**
     * Built on first access, then reused; kotlin lazy synchronizes creation by default.
     */
    public static final Lazy lazyService = LazyKt.lazy(new ClickCallback(8));
    public static final Lazy lazyBackup = LazyKt.lazy(new ClickCallback(9));

    /** The API client under the other names that its callers use. */
    public static final CloudApiClient apiService = (CloudApiClient) lazyService.getValue();
    public static final CloudApiClient api = apiService;
    public static final CloudApiClient cloudApiClient = apiService;

    public static CloudApi getService() {
        return (CloudApi) lazyService.getValue();
    }

    /** The local store of the business config's guide pages, on the app database. */
    public static UserGuidePageRepository getGuideService() {
        return new UserGuidePageRepository(ServiceGetter.getAppDatabase());
    }

    /** The file helper over the application context. */
    public static FileHelper getFileHelperService() {
        return new FileHelper(AppContextHolder.INSTANCE.getContext());
    }
}
