/*
 * Writes RatedSeasonEntity objects through the native cursor handle. put reads the nine fields,
 * gives each null one property id 0 so its slot is skipped, passes everything in one collect call
 * and sets the returned id back on the entity. The nested factory makes a new cursor for each
 * createCursor call.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RatedSeasonEntityCursor extends Cursor<RatedSeasonEntity> {
   private static final RatedSeasonEntityInfo.RatedSeasonIdGetter ID_GETTER = RatedSeasonEntityInfo.__ID_GETTER;
   /**
    * Filled in the static block from RatedSeasonEntityInfo; seasonTrakt, seasonImdb and seasonTmdb
    * there back the entity's seasonTRAKT_ID, seasonIMDB_ID and seasonTMDB_ID getters.
    */
   private static final int __ID_rating;
   private static final int __ID_showTrakt;
   private static final int __ID_showImdb;
   private static final int __ID_showTmdb;
   private static final int __ID_seasonNum;
   private static final int __ID_seasonTrakt;
   private static final int __ID_seasonImdb;
   private static final int __ID_seasonTmdb;

   public RatedSeasonEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
      super(tx, cursor, RatedSeasonEntityInfo.__INSTANCE, boxStore);
   }

   @Override
   public long getId(RatedSeasonEntity entity) {
      return ID_GETTER.getId(entity);
   }

   @Override
   public long put(RatedSeasonEntity entity) {
      Long id = entity.getId();
      String showImdb = entity.getShowImdb();
      // Id 0 makes collect ignore the slot, so a null showImdb is sent as (0, null) and its column
      // is left unset.
      int __id6 = showImdb != null ? __ID_showImdb : 0;
      String seasonIMDB_ID = entity.getSeasonIMDB_ID();
      int __id7 = seasonIMDB_ID != null ? __ID_seasonImdb : 0;
      Integer showTrakt = entity.getShowTrakt();
      int __id1 = showTrakt != null ? __ID_showTrakt : 0;
      Integer showTmdb = entity.getShowTmdb();
      int __id5 = showTmdb != null ? __ID_showTmdb : 0;
      Integer seasonTRAKT_ID = entity.getSeasonTRAKT_ID();
      int __id8 = seasonTRAKT_ID != null ? __ID_seasonTrakt : 0;
      Integer seasonTMDB_ID = entity.getSeasonTMDB_ID();
      int __id9 = seasonTMDB_ID != null ? __ID_seasonTmdb : 0;
      // Flag 3 starts and completes the put in one call. It sends two strings, then rating,
      // showTrakt and showTmdb as longs, and seasonNum, seasonTRAKT_ID and seasonTMDB_ID as ints.
      // The key is the id, or 0 so that the store assigns a new one.
      long assignedId = collect313311(this.cursor, id != null ? id : 0L, 3, __id6, showImdb, __id7, seasonIMDB_ID, 0, null, 0, null, __ID_rating, entity.getRating(), __id1, (long)__id1 != 0L ? (long)showTrakt : 0L, __id5, (long)__id5 != 0L ? (long)showTmdb : 0L, __ID_seasonNum, entity.getSeasonNum(), __id8, __id8 != 0 ? seasonTRAKT_ID : 0, __id9, __id9 != 0 ? seasonTMDB_ID : 0, 0, 0.0F, 0, 0.0D);
      entity.setId(assignedId);
      return assignedId;
   }

   static {
      __ID_rating = RatedSeasonEntityInfo.rating.id;
      __ID_showTrakt = RatedSeasonEntityInfo.showTrakt.id;
      __ID_showImdb = RatedSeasonEntityInfo.showImdb.id;
      __ID_showTmdb = RatedSeasonEntityInfo.showTmdb.id;
      __ID_seasonNum = RatedSeasonEntityInfo.seasonNum.id;
      __ID_seasonTrakt = RatedSeasonEntityInfo.seasonTrakt.id;
      __ID_seasonImdb = RatedSeasonEntityInfo.seasonImdb.id;
      __ID_seasonTmdb = RatedSeasonEntityInfo.seasonTmdb.id;
   }

   static final class RatedSeasonCursorFactory implements CursorFactory<RatedSeasonEntity> {
      @Override
      public Cursor<RatedSeasonEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
         return new RatedSeasonEntityCursor(tx, cursor, boxStore);
      }
   }
}
