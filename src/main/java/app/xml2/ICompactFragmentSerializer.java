/*
 * Singleton whose serializer() hands out AttributeSerializerParent.INSTANCE as the KSerializer for
 * ICompactFragment.
 */
package app.xml2;

import kotlinx.serialization.KSerializer;

import nl.adaptivity.xmlutil.util.ICompactFragment;

import org.jetbrains.annotations.NotNull;

public final class ICompactFragmentSerializer {
    public static final ICompactFragmentSerializer INSTANCE = new ICompactFragmentSerializer();

    @NotNull
    public final KSerializer<ICompactFragment> serializer() {
        return AttributeSerializerParent.INSTANCE;
    }
}
