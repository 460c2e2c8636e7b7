package app.storage

/** Holds the settings to be sent. */
class SettingsHolder(val instance: Any)
