/*
 * An abstract marker subtype of UiEvent with no fields or methods of its own.
 */
package app.transfer;

import app.directory.UiEvent;

public abstract class TransferUiEvent extends UiEvent {
}
