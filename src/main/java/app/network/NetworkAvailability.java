/*
 * Lists four connectivity states, with their entries cached once as a Kotlin EnumEntries list.
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NetworkAvailability {
    Available,
    Unavailable,
    Losing,
    Lost;
    /**
     * Built once from values() at class load, so getEntries() hands back the same list on each
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NetworkAvailability> getEntries() {
        return $ENTRIES;
    }
}
