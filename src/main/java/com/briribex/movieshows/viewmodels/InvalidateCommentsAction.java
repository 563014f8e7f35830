package com.briribex.movieshows.viewmodels;

import c.r.o;

import com.briribex.movieshows.paging2.CommentRepliesDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the comments listing. It calls b on whichever source the factory holds at the
 * moment it runs.
 */
final class InvalidateCommentsAction extends p implements a_2 {
   final CommentsViewModel viewModel;

   InvalidateCommentsAction(CommentsViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidate() {
      // The factory may hold no source yet. In that case this does nothing.
      o source = (CommentRepliesDataSource) CommentsViewModel.getDataSource(this.viewModel).getSourceLiveData().e();
      if (source != null) {
         source.b();
      }

   }

   @Override
   public Object d() {
      this.invalidate();
      return kotlin.e0.a;
   }
}
