/*
 * When invoked, calls ServiceUtils.logTagFor on the view-model scope and then logs through
 * JsonLogger.loadAd that the given user's countdown has ended, returning Unit as a Kotlin
 * no-argument callback.
 */
package app.ads;

import app.lifecycle2.ServiceUtils;
import app.log.JsonLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CountdownEndAction implements Function0<Unit> {
    public final int variant;
    public final CoroutineScope vmScope;
    public final String userId;

    public CountdownEndAction(CoroutineScope vmScope, String userId, int variant) {
        this.variant = variant;
        this.vmScope = vmScope;
        this.userId = userId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Variant 0 logs the global-countdown message; every other variant logs the user-exclusive
        // countdown message.
        switch (this.variant) {
            case 0:
                ServiceUtils.logTagFor(this.vmScope);
                JsonLogger.loadAd("用户 " + this.userId + " 的全局倒计时结束");
                return Unit.INSTANCE;
            default:
                ServiceUtils.logTagFor(this.vmScope);
                JsonLogger.loadAd("用户 " + this.userId + " 的专属倒计时结束");
                return Unit.INSTANCE;
        }
    }
}
