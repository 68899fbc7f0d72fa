/*
 * Enumerates whether a chat session is new or existing. Each constant holds the lowercase string
 * returned by getValue.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatSessionType {
    NEW("new"),
    EXISTING("existing");

    /**
     * Cached once from values(), so getEntries hands back one shared list in declaration order,
     * NEW then EXISTING.
     */
    private static final EnumEntries<ChatSessionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    ChatSessionType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ChatSessionType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
