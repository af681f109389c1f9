package app.model;

/**
 * Mutable holder for one AudioSessionTask that stays null until assigned.
 */
public final class PageHolder {

    public AudioSessionTask page = null;
}
