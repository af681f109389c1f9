package app.ixlaria;

/**
 * Event carrying one flag for whether an ad is showing. Two events are equal exactly when their
 * flags match.
 */
public final class FinishSelfActivity extends ShareEvent {
    public final boolean isAdShow;

    public FinishSelfActivity(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinishSelfActivity)) {
            return false;
        }
        return this.isAdShow == ((FinishSelfActivity) obj).isAdShow;
    }

    @Override
	public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal events
        // hash alike.
        return this.isAdShow ? 1231 : 1237;
    }

    @Override
	public String toString() {
        return "FinishSelfActivity(isAdShow=" + this.isAdShow + ")";
    }
}
