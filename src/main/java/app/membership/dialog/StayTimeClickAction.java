/*
 * Records how long the user stayed before pressing a button, logs the press, then runs the wrapped
 * action. The mode picks the events: 0 logs stay time and a continue click on the VIP center page,
 * 1 logs stay time and an exit click on that page, and any other mode logs the old-user page's
 * motivate-button stay time and click as named events with string values.
 */
package app.membership.dialog;

import analytics.AnalyticsPage;
import analytics.AnalyticsTracker;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class StayTimeClickAction implements Function0{
    public final int mode;
    public final long startTime;

    public final Function0 action;

    public StayTimeClickAction(Function0 action, long startTime, int mode) {
        this.mode = mode;
        this.startTime = startTime;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Elapsed time is in whole seconds by integer division, so 4,500 ms after
                // startTime gives 4.
                long currentTimeMillis = (System.currentTimeMillis() - this.startTime) / 1000;
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                AnalyticsPage analyticsPage = AnalyticsPage.VIP_CENTER;
                analyticsTracker.logRetentionStayTime(analyticsPage, currentTimeMillis);
                analyticsTracker.logRetentionClickContinue(analyticsPage);
                // The action runs only after both events are logged, so the events are recorded
                // even if the action then throws.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                long currentTimeMillis2 = (System.currentTimeMillis() - this.startTime) / 1000;
                AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
                AnalyticsPage analyticsPage2 = AnalyticsPage.VIP_CENTER;
                analyticsTracker2.logRetentionStayTime(analyticsPage2, currentTimeMillis2);
                analyticsTracker2.logRetentionClickExit(analyticsPage2);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                long currentTimeMillis3 = (System.currentTimeMillis() - this.startTime) / 1000;
                AnalyticsTracker analyticsTracker3 = AnalyticsTracker.INSTANCE;
                analyticsTracker3.logEvent("olduser_page1_motivate_button_stay_time",
                        MapsKt.mapOf(TuplesKt.to("stay_time_seconds", String.valueOf(currentTimeMillis3))));
                analyticsTracker3.logEvent("olduser_page1_motivate_button_click", MapsKt.mapOf(TuplesKt.to("content", "")));
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
