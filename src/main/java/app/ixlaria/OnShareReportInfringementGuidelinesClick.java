package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Marker intent that ShareReportActionLambda sends for action 5. Unlike the other report actions,
 * no analytics event is logged before it is dispatched. Any two instances are equal.
 */
public final class OnShareReportInfringementGuidelinesClick extends CommonUtils {
    public static final OnShareReportInfringementGuidelinesClick INSTANCE = new OnShareReportInfringementGuidelinesClick();

    public OnShareReportInfringementGuidelinesClick() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShareReportInfringementGuidelinesClick;
    }

    @Override
	public int hashCode() {
        // A constant hash suits a class whose instances all compare equal.
        return -454868269;
    }

    @Override
	public String toString() {
        return "OnShareReportInfringementGuidelinesClick";
    }
}
