/*
 * Runs the patron's user lookup from PatronUserCoroutine on the IO dispatcher, suspending the
 * caller until the lookup finishes.
 */
package com.briribex.movieshows.adapter

import com.briribex.movieshows.models.extras.Patron
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PatronLoadCoroutine(
	private val patron: Patron,
	adapter: PatronsAdapter,
) : suspend () -> Unit {
	private val coroutine = PatronUserCoroutine(patron, adapter)

	override suspend operator fun invoke() = withContext(Dispatchers.IO) {
		coroutine()
	}
}
