/*
 * Value event carrying one page index; two instances are equal exactly when their indexes match.
 */
package app.pdf.preview;


public final class CurrentPdfItemUpdate extends MiscUtils {

    public final int pageIndex;

    public CurrentPdfItemUpdate(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentPdfItemUpdate)) {
            return false;
        }
        CurrentPdfItemUpdate currentPdfItemUpdate = (CurrentPdfItemUpdate) other;
        if (this.pageIndex != currentPdfItemUpdate.pageIndex) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The index itself is the hash, so equal events hash alike. Page 3 hashes to 3 and prints
        // as UpdateCurrentPDFItem(pageIndex=3).
        return this.pageIndex;
    }

    public String toString() {
        return "UpdateCurrentPDFItem(pageIndex=" + this.pageIndex + ")";
    }
}
