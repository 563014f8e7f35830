/*
 * ViewModelProvider factory that carries an API client and six string identifiers: user, list,
 * content type, Trakt id, season number and episode number. On create it passes them, in that
 * order, to a new CommentsViewModel2. Any class other than CommentsViewModel2 or one of its
 * supertypes is refused with an IllegalArgumentException.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.CommentsViewModel2;

public final class EpisodeViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String userId;
   private final String listId;
   private final String contentType;
   private final String traktId;
   private final String seasonNum;
   private final String episodeNum;

   public EpisodeViewModelFactory(ApiClients service, String userId, String listId, String contentType, String traktId, String seasonNum, String episodeNum) {
      super();
      this.service = service;
      this.userId = userId;
      this.listId = listId;
      this.contentType = contentType;
      this.traktId = traktId;
      this.seasonNum = seasonNum;
      this.episodeNum = episodeNum;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Passes for CommentsViewModel2 or any supertype; other classes throw.
      if (modelClass.isAssignableFrom(CommentsViewModel2.class)) {
         // The fields are copied to locals and passed by position. All six identifiers are
         // strings, so swapping two here would still compile and would, for example, send the
         // season number as the episode number.
         ApiClients service = this.service;
         String userId = this.userId;
         String listId = this.listId;
         String contentType = this.contentType;
         String traktId = this.traktId;
         String seasonNum = this.seasonNum;
         String episodeNum = this.episodeNum;
         CommentsViewModel2 profile = new CommentsViewModel2(service, userId, listId, contentType, traktId, seasonNum, episodeNum);
         // The cast is unchecked but holds, because the check above admits only classes that a
         // CommentsViewModel2 can be assigned to.
         return (T) profile;
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
