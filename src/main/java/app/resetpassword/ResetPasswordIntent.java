package app.resetpassword;

/**
 * What the reset password screen asks of ResetPasswordViewModel.onIntent (SubmitResetPassword, UpdateUsername and the
 * way back to login).
 */
public abstract class ResetPasswordIntent {
    /**
     * Stateless navigation event singleton. equals accepts any instance of this class and hashCode is
     * constant, so every instance acts as the same event.
     */
    public static final class NavigateToLoginActivity extends ResetPasswordIntent {

        public static final NavigateToLoginActivity instance = new NavigateToLoginActivity();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToLoginActivity)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -278780488;
        }

        public String toString() {
            return "NavigateToLoginActivity";
        }
    }
}
