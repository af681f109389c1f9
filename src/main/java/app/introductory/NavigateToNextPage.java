/*
 * Value object that carries a page index, with equality, hash and text form based on that index
 * alone.
 */
package app.introductory;

public final class NavigateToNextPage {

    public final int pageIndex;

    public NavigateToNextPage(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof NavigateToNextPage))
            return false;
        NavigateToNextPage other = (NavigateToNextPage) obj;
        return this.pageIndex == other.pageIndex;
    }

    @Override
    public final int hashCode() {
        // The index is used directly as the hash, so equal indexes always hash alike.
        return this.pageIndex;
    }

    @Override
    public final String toString() {
        return "NavigateToNextPage(pageIndex=" + this.pageIndex + ")";
    }
}
