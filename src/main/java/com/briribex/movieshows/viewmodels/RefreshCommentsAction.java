/*
 * Zero-argument callback that calls retry on the comment source currently published by a
 * CommentsViewModel's factory, which is the same call RetryCommentsAction makes. invoke returns
 * Unit for Kotlin callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.CommentRepliesDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshCommentsAction extends Lambda implements Function0 {
   final CommentsViewModel viewModel;

   RefreshCommentsAction(CommentsViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refresh() {
      // When no source exists yet, nothing is retried.
      CommentRepliesDataSource source = (CommentRepliesDataSource) CommentsViewModel.getDataSource(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.retry();
      }

   }

   @Override
   public Object invoke() {
      this.refresh();
      return kotlin.Unit.INSTANCE;
   }
}
