/*
 * Handles a person-images response for one row of a CustomListAdapter. On success with a body, and
 * with the index still in range, the item's image path becomes the first profile's file path, or
 * an empty string when there are no profiles, and the row is refreshed with the Image payload. On
 * a failure other than HTTP 429, an in-range item has its path cleared to an empty string, with no
 * adapter notification here. PeopleImagesEnqueueBlock creates one of these per row.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.people.PeopleImages;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PeopleImageCallback extends Lambda implements Function1 {
   final int position;
   final CustomListAdapter adapter;

   PeopleImageCallback(int position, CustomListAdapter adapter) {
      super(1);
      this.position = position;
      this.adapter = adapter;
   }

   public final void handleProfileResult(retrofit2.Response<PeopleImagesResult> it) {
      boolean successful = it.isSuccessful();
      // Reused by both branches that clear the path; it stays null when the adapter returns no
      // item list.
      TraktCustomListItemExtended extended = null;
      if (successful && it.body() != null && ViewExtensionsKt.isValidIndex(this.position, CustomListAdapter.getItems(this.adapter))) {
         PeopleImagesResult result = it.body();
         Collection profilesCollection;
         if (result == null) {
            profilesCollection = null;
         } else {
            profilesCollection = result.getProfiles();
         }

         // For example, three profiles give the first one's path, while an empty or missing list
         // goes to the else branch and stores an empty string.
         if (profilesCollection != null && !profilesCollection.isEmpty()) {
            List items = CustomListAdapter.getItems(this.adapter);
            TraktListItem item;
            if (items == null) {
               item = null;
            } else {
               item = (TraktCustomListItemExtended) items.get(this.position);
            }

            if (item != null) {
               Object path = null;
               PeopleImagesResult body = it.body();
               if (body != null) {
                  ArrayList<PeopleImages> profiles = body.getProfiles();
                  if (profiles != null) {
                     PeopleImages images = profiles.get(0);
                     if (images != null) {
                        path = images.getFile_path();
                     }
                  }
               }

               // A null first entry or a null path also stores an empty string, so the item holds
               // a non-null path after every successful in-range response.
               item.setImagePath(path != null ? String.valueOf(path) : "");
            }
         } else {
            List items = CustomListAdapter.getItems(this.adapter);
            if (items != null) {
               extended = (TraktCustomListItemExtended) items.get(this.position);
            }

            if (extended != null) {
               extended.setImagePath("");
            }
         }

         // Sent for both the found case and the empty case, so the row gets the Image payload
         // either way.
         this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
      } else if (it.code() != 429 && ViewExtensionsKt.isValidIndex(this.position, CustomListAdapter.getItems(this.adapter))) {
         // any failure other than HTTP 429 (too many requests) clears the image path
         List items = CustomListAdapter.getItems(this.adapter);
         if (items != null) {
            extended = (TraktCustomListItemExtended) items.get(this.position);
         }

         if (extended != null) {
            extended.setImagePath("");
         }
      }

   }

   @Override
   public Object invoke(Object response) {
      // Function1 entry point for the response callback; casts the argument and returns Unit.
      this.handleProfileResult((retrofit2.Response) response);
      return Unit.INSTANCE;
   }
}
