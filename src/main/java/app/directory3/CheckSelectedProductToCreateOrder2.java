/*
 * Immutable value carrying one selected plan index. Equality and hashing use only that index, so
 * two instances holding the same index are interchangeable in comparisons and as map or set keys.
 */
package app.directory3;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class CheckSelectedProductToCreateOrder2 extends CommonUtils {
    /**
     * No range check is made, so negative or out-of-range indices are stored unchanged.
     */
    public final int plansSelectIndex;

    public CheckSelectedProductToCreateOrder2(int plansSelectIndex) {
        this.plansSelectIndex = plansSelectIndex;
    }

    public final int plansSelectIndex() {
        return this.plansSelectIndex;
    }

    public String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("CheckSelectedProductToCreateOrder(plansSelectIndex="), this.plansSelectIndex, ")");
    }

    public int hashCode() {
        // The index itself is the hash, e.g. index 2 hashes to 2, which stays consistent with
        // equals.
        return this.plansSelectIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckSelectedProductToCreateOrder2)) {
            return false;
        }
        CheckSelectedProductToCreateOrder2 checkSelectedProductToCreateOrder2 = (CheckSelectedProductToCreateOrder2) obj;
        return this.plansSelectIndex == checkSelectedProductToCreateOrder2.plansSelectIndex;
    }
}
