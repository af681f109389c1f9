/*
 * Subinterface of Worker that adds no members of its own.
 */
package measure;

public interface WorkerAlias extends Worker {
}
