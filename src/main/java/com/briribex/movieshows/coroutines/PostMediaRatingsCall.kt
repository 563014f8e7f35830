/*
 * Sends the held media ratings through the auth repository and returns its items-added response;
 * the media property stays publicly readable.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded

class PostMediaRatingsCall(private val viewModel: TraktUserRepository,  val media: PostMedia)  {

    suspend operator fun invoke(): ResponseItemsAdded {
        return viewModel.authRepository.addRatings(media)
    }
}
