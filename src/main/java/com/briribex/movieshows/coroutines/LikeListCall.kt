/*
 * Likes one user's custom list, found by user slug and list id, and returns the bodiless Retrofit
 * response.
 */
package com.briribex.movieshows.coroutines

import retrofit2.Response

class LikeListCall(private val viewModel: TraktUserRepository, private val userSlug: String, private val listId:String) {

    suspend operator fun invoke(): Response<Void> {
        return viewModel.authRepository.likeCustomList(userSlug, listId)
    }
}
