package app.xml2;

import nl.adaptivity.xmlutil.util.ICompactFragment;

public abstract class CompactFragmentInit {
    static {
        // Touches the companion so it is initialized together with this class.
        ICompactFragmentSerializer companion = ICompactFragment.Companion;
    }

    /**
     * Both methods are empty; calling either one only triggers the static block above on first
     * use.
     */
    public static void init() {
    }

    public static void release() {
    }
}
