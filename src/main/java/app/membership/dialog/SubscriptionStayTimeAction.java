/*
 * Logs how long a subscription dialog was shown and whether the user continued or exited, then
 * runs the wrapped action. The analytics page comes from the dialog type through toPopupType; mode
 * 0 logs a continue click and any other mode logs an exit click.
 */
package app.membership.dialog;

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;

import analytics.AnalyticsPage;
import analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionStayTimeAction implements Function0{
    public final int mode;

    public final long startTime;

    public final SubscriptionDialogType dialogType;

    public final Function0 action;

    public SubscriptionStayTimeAction(long startTime, SubscriptionDialogType dialogType, Function0 function0, int mode) {
        this.mode = mode;
        this.startTime = startTime;
        this.dialogType = dialogType;
        this.action = function0;


    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Integer division gives whole seconds, so 59,999 ms since startTime counts as 59.
                long currentTimeMillis = (System.currentTimeMillis() - this.startTime) / 1000;
                // The page is worked out once per press, so the stay-time and click events of that
                // press go to the same popup page.
                AnalyticsPage popupType = LimitedTimeMembershipKt.toPopupType(this.dialogType);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                analyticsTracker.logRetentionStayTime(popupType, currentTimeMillis);
                analyticsTracker.logRetentionClickContinue(popupType);
                // The action runs after both events are logged.
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                long currentTimeMillis2 = (System.currentTimeMillis() - this.startTime) / 1000;
                AnalyticsPage popupType2 = LimitedTimeMembershipKt.toPopupType(this.dialogType);
                AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
                analyticsTracker2.logRetentionStayTime(popupType2, currentTimeMillis2);
                analyticsTracker2.logRetentionClickExit(popupType2);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
