/*
 * A feedback message identified by one resource id, with value equality: two instances are equal
 * exactly when their ids match, and the hash and string forms follow that id.
 */
package app.webview;

import unnamed.ComposeHelperKt;

public final class ResourceId extends FeedbackMessage {
    public final int resId;

    public ResourceId(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceId)) {
            return false;
        }
        return this.resId == ((ResourceId) obj).resId;
    }

    @Override
    public final int hashCode() {
        // Hashes the same int that equals compares, so equal instances always hash alike.
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("ResourceId(resId="), this.resId, ")");
    }
}
