package app.ixlaria;

/**
 * Stateless ShareEvent with one shared instance. All instances compare equal and return one
 * constant hash.
 */
public final class NavigateToMainActivity extends ShareEvent {
    public static final NavigateToMainActivity INSTANCE = new NavigateToMainActivity();

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NavigateToMainActivity;
    }

    @Override
	public int hashCode() {
        // A constant hash stays consistent with equals, because every instance is equal to every
        // other.
        return 469558086;
    }

    @Override
	public String toString() {
        return "NavigateToMainActivity";
    }
}
