/*
 * Abstract BrowserEvent subtype with no members of its own.
 */
package app.channel.settings;

public abstract class SettingEvent extends BrowserEvent {}
