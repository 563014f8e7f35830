/*
 * Fetches the extended Trakt user for one slug from the people repository when invoked as a
 * suspend function.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.user.UserExtended

class TraktUserExtendedCall(
    private val viewModel: PeopleViewModel,
    private val userSlug: String,
) {

    suspend operator fun invoke(): UserExtended {
        return  viewModel.peopleRepo.getTraktUser(userSlug)
    }
}
