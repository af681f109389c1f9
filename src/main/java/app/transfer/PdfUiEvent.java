/*
 * An abstract marker subtype of UiEvent that adds no fields or methods.
 */
package app.transfer;

import app.directory.UiEvent;

public abstract class PdfUiEvent extends UiEvent {
}
