/*
 * Stateless intent signalling a language tap to the main "me" screen, with INSTANCE as the shared
 * value.
 */
package app.mainme;

public final class LanguageClicked extends MainMeInternalIntent {
    public static final LanguageClicked INSTANCE = new LanguageClicked();

    @Override
    public boolean equals(Object obj) {
        // Equal to any LanguageClicked, never to null.
        if (this != obj) {
            return (obj instanceof LanguageClicked) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1373195293;
    }

    @Override
    public String toString() {
        return "LanguageClicked";
    }
}
