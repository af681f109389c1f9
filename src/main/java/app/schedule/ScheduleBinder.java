/*
 * Lifecycle that also accepts a PathOperation through bind.
 */
package app.schedule;

import app.fields.PathOperation;

public interface ScheduleBinder extends Lifecycle {
    void bind(PathOperation fieldBinding);
}
