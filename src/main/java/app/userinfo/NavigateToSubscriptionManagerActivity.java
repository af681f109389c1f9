package app.userinfo;

import app.network.MiscUtils;

/**
 * Stateless singleton intent with no fields. Every instance equals every other, and the fixed
 * hashCode matches that equality.
 */
public final class NavigateToSubscriptionManagerActivity extends MiscUtils {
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
