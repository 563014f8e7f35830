/*
 * Writes RatedEpisodeEntity objects through the native cursor handle. put reads the ten fields and
 * gives each null one the property id 0 so that its slot is skipped. It sends them in two collect
 * calls because they overflow one call's slots, and the second call returns the stored id, which
 * is set back on the entity. The nested factory makes a new cursor for each createCursor call.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RatedEpisodeEntityCursor extends Cursor<RatedEpisodeEntity> {
   private static final RatedEpisodeEntityInfo.RatedEpisodeIdGetter ID_GETTER = RatedEpisodeEntityInfo.__ID_GETTER;
   /**
    * Column ids read from RatedEpisodeEntityInfo in the static block; each one names the column
    * that its collect slot fills.
    */
   private static final int __ID_rating;
   private static final int __ID_showTrakt;
   private static final int __ID_showImdb;
   private static final int __ID_showTmdb;
   private static final int __ID_seasonNum;
   private static final int __ID_episodeNum;
   private static final int __ID_episodeTrakt;
   private static final int __ID_episodeImdb;
   private static final int __ID_episodeTmdb;

   public RatedEpisodeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
      super(tx, cursor, RatedEpisodeEntityInfo.__INSTANCE, boxStore);
   }

   @Override
   public long getId(RatedEpisodeEntity entity) {
      return ID_GETTER.getId(entity);
   }

   @Override
   public long put(RatedEpisodeEntity entity) {
      String showImdb = entity.getShowImdb();
      // Id 0 tells collect to ignore the slot, so a null showImdb is sent as (0, null) and its
      // column is left unset.
      int __id6 = showImdb != null ? __ID_showImdb : 0;
      String episodeImdb = entity.getEpisodeImdb();
      int __id8 = episodeImdb != null ? __ID_episodeImdb : 0;
      Integer showTrakt = entity.getShowTrakt();
      int __id1 = showTrakt != null ? __ID_showTrakt : 0;
      Integer showTmdb = entity.getShowTmdb();
      int __id5 = showTmdb != null ? __ID_showTmdb : 0;
      Integer episodeTrakt = entity.getEpisodeTrakt();
      int __id7 = episodeTrakt != null ? __ID_episodeTrakt : 0;
      // The properties do not fit one call: the first call starts the put, the second completes it and yields the id
      collect313311(this.cursor, 0L, 1, __id6, showImdb, __id8, episodeImdb, 0, null, 0, null, __ID_rating, entity.getRating(), __id1, (long)__id1 != 0L ? (long)showTrakt : 0L, __id5, (long)__id5 != 0L ? (long)showTmdb : 0L, __ID_seasonNum, entity.getSeasonNum(), __ID_episodeNum, entity.getEpisodeNum(), __id7, __id7 != 0 ? episodeTrakt : 0, 0, 0.0F, 0, 0.0D);
      Long id = entity.getId();
      Integer episodeTmdb = entity.getEpisodeTmdb();
      int __id9 = episodeTmdb != null ? __ID_episodeTmdb : 0;
      // The key is the entity's id, or 0 so that the store assigns a fresh one; for example, id 7
      // overwrites object 7.
      long assignedId = collect004000(this.cursor, id != null ? id : 0L, 2, __id9, (long)__id9 != 0L ? (long)episodeTmdb : 0L, 0, 0L, 0, 0L, 0, 0L);
      // Written back so that putting the same object again updates it rather than adding a copy.
      entity.setId(assignedId);
      return assignedId;
   }

   static {
      __ID_rating = RatedEpisodeEntityInfo.rating.id;
      __ID_showTrakt = RatedEpisodeEntityInfo.showTrakt.id;
      __ID_showImdb = RatedEpisodeEntityInfo.showImdb.id;
      __ID_showTmdb = RatedEpisodeEntityInfo.showTmdb.id;
      __ID_seasonNum = RatedEpisodeEntityInfo.seasonNum.id;
      __ID_episodeNum = RatedEpisodeEntityInfo.episodeNum.id;
      __ID_episodeTrakt = RatedEpisodeEntityInfo.episodeTrakt.id;
      __ID_episodeImdb = RatedEpisodeEntityInfo.episodeImdb.id;
      __ID_episodeTmdb = RatedEpisodeEntityInfo.episodeTmdb.id;
   }

   static final class RatedEpisodeCursorFactory implements CursorFactory<RatedEpisodeEntity> {
      @Override
      public Cursor<RatedEpisodeEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
         return new RatedEpisodeEntityCursor(tx, cursor, boxStore);
      }
   }
}
