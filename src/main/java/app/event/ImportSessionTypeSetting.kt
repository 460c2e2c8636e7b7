package app.event

/** The puzzle type whose shared sessions the import list shows (1 = 3x3x3). */
object ImportSessionTypeSetting : Setting<Int>("ImportSessionType", 1)

/** The import list's puzzle type. */
val Setting.Companion.sessionType: SettingPref<Int>
    get() = SettingPref(ImportSessionTypeSetting)
