/*
 * Abstract marker base that places control events inside the PlayerEvent hierarchy.
 */
package app.preview;

import app.preview2.PlayerEvent;

public abstract class ControlEvent extends PlayerEvent {}
