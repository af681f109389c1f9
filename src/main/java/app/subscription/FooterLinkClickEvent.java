/*
 * Event carrying the index of a tapped footer link, compared and hashed by that index only.
 */
package app.subscription;

import w.AppContextHolder;

public final class FooterLinkClickEvent extends AppContextHolder {

    public final int linkIndex;

    public FooterLinkClickEvent(int linkIndex) {
        this.linkIndex = linkIndex;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FooterLinkClickEvent)) {
            return false;
        }
        FooterLinkClickEvent  footerLinkClickEvent = (FooterLinkClickEvent) other;
        if (this.linkIndex != footerLinkClickEvent.linkIndex) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Link 1 hashes to 1 and prints OnFooterLinksItemClick(id=1); the printed label is id, not
        // linkIndex.
        return this.linkIndex;
    }

    public String toString() {
        return "OnFooterLinksItemClick(id=" + this.linkIndex + ")";
    }
}
