/*
 * Enumerates the two chat indicator kinds, typing and recording. Each constant carries a fixed
 * lowercase string returned by getMethod.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatIndicatorType {
    TYPING("typing"),
    RECORDING("recording");

    /**
     * Built once from values(), so getEntries returns the same list on every call, ordered TYPING
     * then RECORDING.
     */
    private static final EnumEntries<ChatIndicatorType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String method;

    ChatIndicatorType(String method) {
        this.method = method;
    }

    @NotNull
    public static EnumEntries<ChatIndicatorType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getMethod() {
        return this.method;
    }
}
