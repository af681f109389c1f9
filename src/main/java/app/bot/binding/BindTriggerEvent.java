/*
 * Stateless intent shared through INSTANCE; equals accepts any instance of the class, which keeps
 * it consistent with the constant hash code and fixed text.
 */
package app.bot.binding;


public final class BindTriggerEvent extends BotBindingIntent {

    public static final BindTriggerEvent INSTANCE = new BindTriggerEvent();


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BindTriggerEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1000613968;
    }

    @Override
    public String toString() {
        return "OnBindTG";
    }
}
