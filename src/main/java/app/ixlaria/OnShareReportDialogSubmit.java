package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Marker intent that ShareReportActionLambda sends for action 3, after logging the report_submit
 * event. It holds no fields, so equality is decided by type alone.
 */
public final class OnShareReportDialogSubmit extends CommonUtils {
    public static final OnShareReportDialogSubmit INSTANCE = new OnShareReportDialogSubmit();

    public OnShareReportDialogSubmit() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShareReportDialogSubmit;
    }

    @Override
	public int hashCode() {
        // Fixed hash, consistent with the type-only equality above.
        return -1750873152;
    }

    @Override
	public String toString() {
        return "OnShareReportDialogSubmit";
    }
}
