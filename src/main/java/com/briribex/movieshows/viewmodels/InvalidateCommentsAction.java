/*
 * Zero-argument callback that invalidates the comment source currently published by a
 * CommentsViewModel's factory, so paging starts again from a new source. invoke returns Unit so
 * Kotlin code can call it as a function type.
 */
package com.briribex.movieshows.viewmodels;

import androidx.paging.DataSource;

import com.briribex.movieshows.paging2.CommentRepliesDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidateCommentsAction extends Lambda implements Function0 {
   final CommentsViewModel viewModel;

   InvalidateCommentsAction(CommentsViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   /**
    * Does nothing when the factory has not yet created a source.
    */
   public final void invalidate() {
      DataSource source = (CommentRepliesDataSource) CommentsViewModel.getDataSource(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.invalidate();
      }

   }

   @Override
   public Object invoke() {
      this.invalidate();
      return kotlin.Unit.INSTANCE;
   }
}
