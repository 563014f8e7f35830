/*
 * Zero-argument callback that calls retry on the comment source currently published by a
 * CommentsViewModel's factory, looked up at call time. invoke returns Unit for Kotlin callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.CommentRepliesDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryCommentsAction extends Lambda implements Function0 {
   final CommentsViewModel viewModel;

   RetryCommentsAction(CommentsViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void retry() {
      // A null source means none has been created yet, and then nothing happens.
      CommentRepliesDataSource source = (CommentRepliesDataSource) CommentsViewModel.getDataSource(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.retry();
      }

   }

   @Override
   public Object invoke() {
      this.retry();
      return kotlin.Unit.INSTANCE;
   }
}
