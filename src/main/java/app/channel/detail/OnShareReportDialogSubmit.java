/*
 * UI intent without a payload. Every OnShareReportDialogSubmit equals every other one, which lets
 * the static instance be reused wherever this intent is sent.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class OnShareReportDialogSubmit implements UiIntent {
    public static final OnShareReportDialogSubmit instance = new OnShareReportDialogSubmit();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShareReportDialogSubmit)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant across instances, in step with equals.
        return 380660912;
    }

    @Override
    public final String toString() {
        return "OnShareReportDialogSubmit";
    }
}
