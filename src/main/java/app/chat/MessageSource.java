package app.chat;

import gh.a_2;
import gh.b_2;

import org.jetbrains.annotations.NotNull;

public enum MessageSource {
    CHAT("chat"),
    PREDEFINED("predefined"),
    HISTORY("history");

    private static final a_2 ENTRIES = b_2.a(values());

    @NotNull
    private final String value;

    MessageSource(String value) {
        this.value = value;
    }

    @NotNull
    public static a_2 getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
