/*
 * Factory that turns an OpenHelperConfig into a ready OpenHelper.
 */
package app.db;

public interface OpenHelperFactory {

    OpenHelper create(OpenHelperConfig  config);
}
