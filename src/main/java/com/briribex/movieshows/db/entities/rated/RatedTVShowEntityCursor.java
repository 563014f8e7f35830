/*
 * Writes RatedTVShowEntity objects through the native cursor handle in a single collect call and
 * sets the returned id back on the entity; the nested factory makes a new cursor for each
 * createCursor call.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RatedTVShowEntityCursor extends Cursor<RatedTVShowEntity> {
   private static final RatedTVShowEntityInfo.RatedTVShowIdGetter ID_GETTER = RatedTVShowEntityInfo.__ID_GETTER;
   private static final int __ID_rating;
   private static final int __ID_trakt;
   private static final int __ID_slug;
   private static final int __ID_imdb;
   private static final int __ID_tmdb;

   public RatedTVShowEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
      super(tx, cursor, RatedTVShowEntityInfo.__INSTANCE, boxStore);
   }

   @Override
   public long getId(RatedTVShowEntity entity) {
      return ID_GETTER.getId(entity);
   }

   @Override
   public long put(RatedTVShowEntity entity) {
      Long id = entity.getId();
      String slug = entity.getSlug();
      // Null fields get property id 0 so that collect skips them; a show without a slug sends (0,
      // null) and leaves that column unset.
      int __id3 = slug != null ? __ID_slug : 0;
      String imdb = entity.getImdb();
      int __id4 = imdb != null ? __ID_imdb : 0;
      Integer trakt = entity.getTrakt();
      int __id1 = trakt != null ? __ID_trakt : 0;
      Integer tmdb = entity.getTmdb();
      int __id5 = tmdb != null ? __ID_tmdb : 0;
      // Flag 3 starts and completes the put: slug and imdb go as strings, rating, trakt and tmdb
      // as longs, and the other slots are zeroed with id 0. The key is the id, or 0 for a new
      // object, and boxed ids are unboxed only when they are non-null.
      long assignedId = collect313311(this.cursor, id != null ? id : 0L, 3, __id3, slug, __id4, imdb, 0, null, 0, null, __ID_rating, entity.getRating(), __id1, (long)__id1 != 0L ? (long)trakt : 0L, __id5, (long)__id5 != 0L ? (long)tmdb : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
      entity.setId(assignedId);
      return assignedId;
   }

   static {
      __ID_rating = RatedTVShowEntityInfo.rating.id;
      __ID_trakt = RatedTVShowEntityInfo.trakt.id;
      __ID_slug = RatedTVShowEntityInfo.slug.id;
      __ID_imdb = RatedTVShowEntityInfo.imdb.id;
      __ID_tmdb = RatedTVShowEntityInfo.tmdb.id;
   }

   static final class RatedTVShowCursorFactory implements CursorFactory<RatedTVShowEntity> {
      @Override
      public Cursor<RatedTVShowEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
         return new RatedTVShowEntityCursor(tx, cursor, boxStore);
      }
   }
}
