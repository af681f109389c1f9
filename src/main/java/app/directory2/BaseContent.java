/*
 * Adds no members of its own, so subclasses get ActionResetFileId's behaviour unchanged.
 */
package app.directory2;

public abstract class BaseContent extends ActionResetFileId {
}
