package app.userinfo;

/**
 * What the profile screen asks of UserInfoViewModel.handleIntent (ResetUserAvatar, LogoutToLogin, DeleteAccount, the
 * dialogs and the way to the subscription manager).
 */
public abstract class UserInfoIntent {
    /**
     * Stateless singleton intent with no fields. Every instance equals every other, and the fixed
     * hashCode matches that equality.
     */
    public static final class NavigateToSubscriptionManagerActivity extends UserInfoIntent {
        public static final NavigateToSubscriptionManagerActivity INSTANCE = new NavigateToSubscriptionManagerActivity();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            return obj instanceof NavigateToSubscriptionManagerActivity;
        }

        @Override
        public int hashCode() {
            return -1961508352;
        }

        @Override
        public String toString() {
            return "NavigateToSubscriptionManagerActivity";
        }
    }
}
