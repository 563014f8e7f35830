/*
 * ViewModelProvider factory that builds a CommentsViewModel from the API client and comment id
 * given to its constructor, and refuses other view model classes.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.CommentsViewModel;

public final class CommentViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String commentId;

   public CommentViewModelFactory(ApiClients service, String commentId) {
      super();
      this.service = service;
      this.commentId = commentId;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // isAssignableFrom accepts CommentsViewModel or any of its supertypes, so asking for
      // ViewModel itself also yields a CommentsViewModel; the unchecked cast relies on this check.
      if (modelClass.isAssignableFrom(CommentsViewModel.class)) {
         return (T) (new CommentsViewModel(this.service, this.commentId));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
