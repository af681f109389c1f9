/*
 * Intent carrying whether the loading indicator should show; two instances are equal exactly when
 * their isLoading values match.
 */
package app.loginselect;

public final class UpdateLoadingVisibility extends LoginSelectIntent {
    public final boolean isLoading;

    public UpdateLoadingVisibility(boolean isLoading) {
        super(0);
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateLoadingVisibility)) {
            return false;
        }
        UpdateLoadingVisibility updateLoadingVisibility = (UpdateLoadingVisibility) other;
        return this.isLoading == updateLoadingVisibility.isLoading;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so equal
        // intents hash alike.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public String toString() {
        // Produces, for example, UpdateLoadingVisibility(isLoading=true).
        StringBuilder builder = new StringBuilder("UpdateLoadingVisibility(isLoading=");
        builder.append(this.isLoading);
        builder.append(')');
        return builder.toString();
    }
}
