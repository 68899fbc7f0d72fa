package settings

data class SettingsItem(val type: SettingsItemType)
