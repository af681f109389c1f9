package app.schedule;

import app.fields.ProviderSource;
import app.fields.RangedField;

public abstract class DefaultSchedules {
    public static final RangedField hourField;
    public static final RangedField minuteField;
    public static final RangedField secondField;

    static {
        // All three fields share one holder instance.
        ConfigHolder configHolder = new ConfigHolder();
        // Hour accepts a full 0 to 23 clock. Minute and second below both accept
        // 0 to 59.
        hourField =
            new RangedField(new ProviderSource(HourProperty.INSTANCE), 0, 23, configHolder, 8);
        minuteField =
            new RangedField(new ProviderSource(MinuteProperty.INSTANCE), 0, 59, configHolder, 8);
        secondField =
            new RangedField(new ProviderSource(SecondProperty.INSTANCE), 0, 59, configHolder, 8);
    }
}
