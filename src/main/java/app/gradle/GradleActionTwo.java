/*
 * Gradle Action whose execute ignores its argument, so configuring with it changes nothing.
 */
package app.gradle;

import org.gradle.api.Action;

public final class GradleActionTwo implements Action {
    @Override
    public void execute(Object obj) {
        // Does nothing.
    }
}
