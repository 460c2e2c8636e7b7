/*
 * Declares four typed preference objects, each with a fixed key and default value. All of them
 * read and write through NoPenalty.instance, because the store is overridden once here for every
 * subclass.
 */
package app.event

import app.storage.NoPenalty
import app.storage.Prefs
import app.storage.PrefsStore

sealed class Preference<T>(
	key: String,
	defaultValue: T
) : Prefs<T>(key, defaultValue) {

	object TitlePreference : Preference<String>("7844ba73", "")
	object NamePreference : Preference<String>("7844ba74", "")
	object FlagPreference : Preference<Boolean>("7844ba75", true)
	object CounterPreference : Preference<Long>("7844ba76", 0)

	override val preferences: PrefsStore = NoPenalty.instance
}
