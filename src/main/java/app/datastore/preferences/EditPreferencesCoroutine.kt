package app.datastore.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Copies the [Preferences] into [MutablePreferences], lets [transform] edit the copy and returns it.
 */
internal class EditPreferencesCoroutine(private val transform: suspend MutablePreferences.() -> Unit) {
	suspend operator fun invoke(prefs: Preferences): MutablePreferences {
		// Edits go to a fresh copy, so prefs is left untouched, and the returned copy stays
		// mutable.
		return prefs.toMutablePreferences().apply { transform(this) }
	}
}
