package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.CommentRepliesDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the comments listing. It calls refresh on the factory's current source, if there
 * is one.
 */
final class RefreshCommentsAction extends p implements a_2 {
   final CommentsViewModel viewModel;

   RefreshCommentsAction(CommentsViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refresh() {
      CommentRepliesDataSource source = (CommentRepliesDataSource) CommentsViewModel.getDataSource(this.viewModel).getSourceLiveData().e();
      // With no source yet, the refresh is skipped rather than queued.
      if (source != null) {
         source.refresh();
      }

   }

   @Override
   public Object d() {
      this.refresh();
      return kotlin.e0.a;
   }
}
