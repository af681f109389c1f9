/*
 * Payload-free intent passed to a view model's handler. Its equality looks only at the runtime
 * type, so the shared instance is equivalent to any freshly built
 * OnShareReportInfringementGuidelinesClick.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnShareReportInfringementGuidelinesClick implements UiIntent {
    public static final OnShareReportInfringementGuidelinesClick instance = new OnShareReportInfringementGuidelinesClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShareReportInfringementGuidelinesClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances hashing alike.
        return -1883069469;
    }

    @Override
    public final String toString() {
        return "OnShareReportInfringementGuidelinesClick";
    }
}
