/*
 * Provides one shared, stateless SchemaDefinition implementation through INSTANCE.
 */
package app.callbacks2;

import schema.SchemaDefinition;

public final class EmptyCallback implements SchemaDefinition {

    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
