/*
 * Upload event with no fields and one shared instance; any StartAllAction equals any other, the
 * hash is a constant, and toString gives StartAll.
 */
package app.upload;

public final class StartAllAction extends UploadEvent {
    public static final StartAllAction instance = new StartAllAction();

    public StartAllAction() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StartAllAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1520984121;
    }

    @Override
    public final String toString() {
        return "StartAll";
    }
}
