package settingslist

import settings.SettingsItem
import settings.SettingsItemType
import javax.inject.Inject

/** The fixed rows of the settings screen, in display order. */
class SettingsItemProvider @Inject constructor() {
    fun settingsItems(): List<SettingsItem> = SettingsItemType.entries.map(::SettingsItem)
}
