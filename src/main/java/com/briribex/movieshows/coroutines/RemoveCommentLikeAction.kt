/*
 * Invoking calls unlikeComment with the stored string commentId and returns no result.
 */
package com.briribex.movieshows.coroutines

class RemoveCommentLikeAction(
    private val viewModel: TraktUserRepository,
    private val commentId: String
) {
    suspend operator fun invoke() {
        viewModel.getAuthRepository().unlikeComment(commentId)
    }
}
