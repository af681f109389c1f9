/*
 * Abstract BrowserSearchIntent subtype with no members of its own.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public abstract class BrowserSearchEvent extends BrowserSearchIntent {
}
