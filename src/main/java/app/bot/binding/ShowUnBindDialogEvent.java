/*
 * Intent carrying a single flag for whether the unbind dialog is shown; equality and hash code
 * depend only on that flag.
 */
package app.bot.binding;

import unnamed.ComposeHelperKt;

public final class ShowUnBindDialogEvent extends BotBindingIntent {

    public final boolean show;

    public ShowUnBindDialogEvent(boolean show) {
        this.show = show;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowUnBindDialogEvent)) return false;
        var other = (ShowUnBindDialogEvent) o;
        return show == other.show;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return show ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("ShowUnBindDialog(show="), show, ")");
    }
}
