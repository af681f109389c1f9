package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Marker intent that ShareReportActionLambda sends for action 4, right after logging
 * click_send_report_email. With no fields, any instance equals any other.
 */
public final class OnShareReportSendEmailClick extends CommonUtils {
    public static final OnShareReportSendEmailClick INSTANCE = new OnShareReportSendEmailClick();

    public OnShareReportSendEmailClick() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShareReportSendEmailClick;
    }

    @Override
	public int hashCode() {
        // A fixed value keeps the hash in line with the type-only equality.
        return 612889908;
    }

    @Override
	public String toString() {
        return "OnShareReportSendEmailClick";
    }
}
