/*
 * Value object holding a single isAdShow flag. Two instances are equal exactly when their flags
 * match. Unlike the singleton intents, it does not implement UiIntent.
 */
package app.action;

public final class FinishSelfAction {

    public final boolean isAdShow;

    public FinishSelfAction(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinishSelfAction)) {
            return false;
        }
        return this.isAdShow == ((FinishSelfAction) obj).isAdShow;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // These are the same values that Boolean.hashCode uses for true and false, so hashCode
        // stays consistent with equals.
        return this.isAdShow ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("FinishSelfActivity(isAdShow=").append(this.isAdShow).append(")").toString();
    }
}
