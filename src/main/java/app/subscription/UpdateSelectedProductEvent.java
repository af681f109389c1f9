/*
 * Event carrying the index of the chosen product; equality and hashCode both come from that index
 * alone.
 */
package app.subscription;

import w.AppContextHolder;

public final class UpdateSelectedProductEvent extends AppContextHolder {

    public final int selectIndex;

    public UpdateSelectedProductEvent(int selectIndex) {
        this.selectIndex = selectIndex;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateSelectedProductEvent)) {
            return false;
        }
        UpdateSelectedProductEvent updateSelectedProductEvent = (UpdateSelectedProductEvent) other;
        if (this.selectIndex != updateSelectedProductEvent.selectIndex) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, index 2 hashes to 2 and prints UpdateSelectedProduct(selectIndex=2). Equal
        // events therefore always share a hash.
        return this.selectIndex;
    }

    public String toString() {
        return "UpdateSelectedProduct(selectIndex=" + this.selectIndex + ")";
    }
}
