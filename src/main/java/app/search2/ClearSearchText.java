/*
 * Stateless singleton value sent by SearchClickHandler case 1, just after that case records its
 * clear-input analytics event; equality is by type only.
 */
package app.search2;

import app.util2.CommonUtils;

public final class ClearSearchText extends CommonUtils {
    public static final ClearSearchText INSTANCE = new ClearSearchText();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ClearSearchText;
    }

    public final int hashCode() {
        return -532939799;
    }

    public final String toString() {
        return "ClearSearchText";
    }
}
