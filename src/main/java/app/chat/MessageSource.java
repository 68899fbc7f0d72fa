/*
 * Enumerates where a chat message came from: chat, predefined or history. Each constant holds a
 * lowercase string read through getValue.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MessageSource {
    CHAT("chat"),
    PREDEFINED("predefined"),
    HISTORY("history");

    /**
     * Built once from values(), so getEntries returns the same list each call, in the order CHAT,
     * PREDEFINED, HISTORY.
     */
    private static final EnumEntries<MessageSource> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    MessageSource(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<MessageSource> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
