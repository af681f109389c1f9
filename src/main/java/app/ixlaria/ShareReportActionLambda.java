package app.ixlaria;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsTracker;

/**
 * Single handler class for the share-report and refresh actions, chosen by an integer code. Each
 * code maps to one view-model intent. Codes 1, 3 and 4 first log an analytics event with a
 * "content" parameter, and dispatch the intent only after logging. Codes outside 0 to 5 fall back
 * to the same refresh as code 0.
 */
public final class ShareReportActionLambda implements Function0 {
    public final int action;
    public final ReceiveShareViewModel viewModel;

    /**
     * Parameter order (view model first, then code) differs from the order in which the fields are
     * declared.
     */
    public ShareReportActionLambda(ReceiveShareViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Codes: 0 refresh, 1 open dialog, 2 close dialog, 3 submit, 4 send email, 5 guidelines.
        switch (action) {
            case 0:
                viewModel.handleIntent(RefreshDirectoryList.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                AnalyticsTracker.INSTANCE.logEvent("report_click", MapsKt.mapOf(TuplesKt.to("content", "")));
                // A new event is created per click; equality by value makes it equal to any other
                // visible=true event.
                viewModel.handleIntent(new UpdateShareReportDialogVisible(true));
                return Unit.INSTANCE;
            case 2:
                viewModel.handleIntent(new UpdateShareReportDialogVisible(false));
                return Unit.INSTANCE;
            case 3:
                AnalyticsTracker.INSTANCE.logEvent("report_submit", MapsKt.mapOf(TuplesKt.to("content", "")));
                viewModel.handleIntent(OnShareReportDialogSubmit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                AnalyticsTracker.INSTANCE.logEvent("click_send_report_email", MapsKt.mapOf(TuplesKt.to("content", "")));
                viewModel.handleIntent(OnShareReportSendEmailClick.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                viewModel.handleIntent(OnShareReportInfringementGuidelinesClick.INSTANCE);
                return Unit.INSTANCE;
            // Unlisted codes, negative ones included, refresh the directory list just like code 0.
            default:
                viewModel.handleIntent(RefreshDirectoryList.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
