/*
 * Holds one ProviderSource over the ConfigProperty singleton, built fresh per instance.
 */
package app.schedule;

import app.fields.ProviderSource;

public final class ConfigHolder {
    public final ProviderSource provider = new ProviderSource(ConfigProperty.INSTANCE);
}
