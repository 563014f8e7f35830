/*
 * Writes RatedMovieEntity objects through the native cursor handle in one collect call and sets
 * the returned id back on the entity; the nested factory makes a new cursor for each createCursor
 * call.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RatedMovieEntityCursor extends Cursor<RatedMovieEntity> {
   private static final RatedMovieEntityInfo.RatedMovieIdGetter ID_GETTER = RatedMovieEntityInfo.__ID_GETTER;
   private static final int __ID_rating;
   private static final int __ID_trakt;
   private static final int __ID_imdb;
   private static final int __ID_tmdb;

   public RatedMovieEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
      super(tx, cursor, RatedMovieEntityInfo.__INSTANCE, boxStore);
   }

   @Override
   public long getId(RatedMovieEntity entity) {
      return ID_GETTER.getId(entity);
   }

   @Override
   public long put(RatedMovieEntity entity) {
      Long id = entity.getId();
      String imdb = entity.getImdb();
      // Null fields get property id 0 so that collect skips them: a movie with no imdb sends (0,
      // null) and leaves that column unset.
      int __id2 = imdb != null ? __ID_imdb : 0;
      Integer trakt = entity.getTrakt();
      int __id1 = trakt != null ? __ID_trakt : 0;
      Integer tmdb = entity.getTmdb();
      int __id3 = tmdb != null ? __ID_tmdb : 0;
      // Flag 3 both starts and completes the put. imdb fills the only string slot, rating, trakt
      // and tmdb fill the long slots, and the key is the id, or 0 for a new object. Boxed values
      // are unboxed only when their id is non-zero.
      long assignedId = collect313311(this.cursor, id != null ? id : 0L, 3, __id2, imdb, 0, null, 0, null, 0, null, __ID_rating, entity.getRating(), __id1, (long)__id1 != 0L ? (long)trakt : 0L, __id3, (long)__id3 != 0L ? (long)tmdb : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
      entity.setId(assignedId);
      return assignedId;
   }

   static {
      __ID_rating = RatedMovieEntityInfo.rating.id;
      __ID_trakt = RatedMovieEntityInfo.trakt.id;
      __ID_imdb = RatedMovieEntityInfo.imdb.id;
      __ID_tmdb = RatedMovieEntityInfo.tmdb.id;
   }

   static final class RatedMovieCursorFactory implements CursorFactory<RatedMovieEntity> {
      @Override
      public Cursor<RatedMovieEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
         return new RatedMovieEntityCursor(tx, cursor, boxStore);
      }
   }
}
