/*
 * Supplies the CompactFragment serializer. serializer() returns the shared
 * CompactFragmentSerializer.INSTANCE, and the static getFACTORY$annotations method does nothing.
 */
package app.xml2;

import kotlin.jvm.JvmStatic;

import kotlinx.serialization.KSerializer;

import nl.adaptivity.xmlutil.util.CompactFragment;

import org.jetbrains.annotations.NotNull;

public final class CompactFragmentSerializerHolder {
    @JvmStatic
    public static void getFACTORY$annotations() {
    }

    @NotNull
    public final KSerializer<CompactFragment> serializer() {
        return CompactFragmentSerializer.INSTANCE;
    }
}
