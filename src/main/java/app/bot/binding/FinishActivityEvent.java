/*
 * Payload-free intent shared through INSTANCE; any two instances compare equal, which keeps equals
 * consistent with the constant hash code and label.
 */
package app.bot.binding;


public final class FinishActivityEvent extends BotBindingIntent {

    public static final FinishActivityEvent INSTANCE = new FinishActivityEvent();


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FinishActivityEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1078754051;
    }

    @Override
    public String toString() {
        return "OnToFinishActivity";
    }
}
