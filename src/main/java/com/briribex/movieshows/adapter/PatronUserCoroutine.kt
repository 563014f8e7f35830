/*
 * Fetches the user details for the patron's slug through traktService and stores them on the
 * patron.
 */
package com.briribex.movieshows.adapter

import com.briribex.movieshows.models.extras.Patron

internal class PatronUserCoroutine(
	private val patron: Patron,
	private val owner: PatronsAdapter,
) {
	suspend operator fun invoke() {
		patron.user = PatronsAdapter.getProgressDialog(owner).traktService.getUserDetail(patron.slug)
	}
}
