/*
 * Builds a lookup from xmlutil EventType ordinals to case numbers 1 to 6 for switching over event
 * types. For example, START_ELEMENT maps to 5, while any type not listed stays at 0.
 */
package app.xml2;

import nl.adaptivity.xmlutil.EventType;

public abstract class EventTypeMapping {
    public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

    static {
        // The array is sized from the enum as loaded at run time, so every ordinal is a valid
        // index.
        int[] mapping = new int[EventType.values().length];
        // Each assignment sits in its own try block. A constant missing from the loaded EventType
        // then raises NoSuchFieldError for that entry alone, leaving its slot at 0 while the
        // remaining entries are still filled.
        try {
            mapping[EventType.END_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventType.START_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventType.PROCESSING_INSTRUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventType.DOCDECL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventType.START_ELEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventType.END_ELEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$adaptivity$xmlutil$EventType = mapping;
    }
}
