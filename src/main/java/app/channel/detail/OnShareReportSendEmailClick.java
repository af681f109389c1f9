/*
 * Field-less UI intent. Any two OnShareReportSendEmailClick objects are equal, so the public
 * static instance can be dispatched every time.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnShareReportSendEmailClick implements UiIntent {
    public static final OnShareReportSendEmailClick instance = new OnShareReportSendEmailClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShareReportSendEmailClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed value, consistent with type-only equals.
        return 317725220;
    }

    @Override
    public final String toString() {
        return "OnShareReportSendEmailClick";
    }
}
