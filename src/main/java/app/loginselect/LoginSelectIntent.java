package app.loginselect;

/**
 * What the login select screen asks of LoginViewModel.handleIntent: the stateless intents (ActivityOnStart,
 * NavigateToGoogleLogin, UpdateLoadingVisibility...) and the sign-in results.
 */
public abstract class LoginSelectIntent {
    public LoginSelectIntent() {
    }

    public LoginSelectIntent(int variant) {
    }

    /**
     * Stateless intent. Every instance equals every other and all share one hash, so compare with
     * equals rather than identity.
     */
    public static final class NavigateToLoginActivity extends LoginSelectIntent {
        public static final NavigateToLoginActivity INSTANCE = new NavigateToLoginActivity();

        public NavigateToLoginActivity() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToLoginActivity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 137039662;
        }

        @Override
        public String toString() {
            return "NavigateToLoginActivity";
        }
    }

    /**
     * Stateless intent. Any two instances are equal and hash alike, so equals holds even for instances
     * other than INSTANCE.
     */
    public static final class NavigateToSignUpActivity extends LoginSelectIntent {
        public static final NavigateToSignUpActivity INSTANCE = new NavigateToSignUpActivity();

        public NavigateToSignUpActivity() {
            super(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToSignUpActivity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1678574191;
        }

        @Override
        public String toString() {
            return "NavigateToSignUpActivity";
        }
    }
}
