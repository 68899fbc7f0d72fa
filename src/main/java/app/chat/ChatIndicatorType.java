package app.chat;

import gh.a_2;
import gh.b_2;

import org.jetbrains.annotations.NotNull;

public enum ChatIndicatorType {
    TYPING("typing"),
    RECORDING("recording");

    private static final a_2 ENTRIES = b_2.a(values());

    @NotNull
    private final String method;

    ChatIndicatorType(String method) {
        this.method = method;
    }

    @NotNull
    public static a_2 getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getMethod() {
        return this.method;
    }
}
