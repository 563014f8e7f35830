package app.datastore.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Applies [transform] to the current [Preferences], freezes the result and returns it.
 */
internal class UpdateDataCoroutine(private val transform: suspend Preferences.() -> Preferences) {
	suspend operator fun invoke(current: Preferences): Preferences {
		val transformed = current.run { transform(this) }
		(transformed as MutablePreferences).freeze()
		return transformed
	}
}
