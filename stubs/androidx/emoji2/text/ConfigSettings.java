// Stand-in for Remote Config's settings (obfuscated androidx.emoji2.text.ConfigSettings).
package androidx.emoji2.text;

public class ConfigSettings {
    /** Minimum fetch interval in seconds. */
    public long b = 43200L;

    public ConfigSettings() {
    }

    public ConfigSettings(ConfigSettings builder) {
        b = builder.b;
    }
}
