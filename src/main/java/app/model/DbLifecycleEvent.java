package app.model;

/**
 * Five constants whose ordinals follow declaration order, ON_CONFIGURE 0 through ON_OPEN 4.
 */
public enum DbLifecycleEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}
