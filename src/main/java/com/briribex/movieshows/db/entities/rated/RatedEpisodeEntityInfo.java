/*
 * Describes RatedEpisodeEntity to ObjectBox: names, model id, ten properties, id getter and cursor
 * factory. The singleton is built first, then the properties with it as their owner, and last the
 * static block gathers them into the array and marks id as the key. RatedEpisodeEntityCursor reads
 * its property ids and id getter from here when it writes.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RatedEpisodeEntityInfo implements EntityInfo<RatedEpisodeEntity> {
   public static final Class<RatedEpisodeEntity> __ENTITY_CLASS = RatedEpisodeEntity.class;
   public static final CursorFactory<RatedEpisodeEntity> __CURSOR_FACTORY = new RatedEpisodeEntityCursor.RatedEpisodeCursorFactory();
   static final RatedEpisodeIdGetter __ID_GETTER = new RatedEpisodeEntityInfo.RatedEpisodeIdGetter();
   /**
    * Must stay above the properties, which take it as their owner and would otherwise get null.
    */
   public static final RatedEpisodeEntityInfo __INSTANCE = new RatedEpisodeEntityInfo();
   /**
    * Arguments are owner, ordinal, model property id, Java type and name; true and the repeated
    * name mark the id property and its stored name.
    */
   public static final Property<RatedEpisodeEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
   /**
    * Integer.TYPE makes a primitive int column, so rating, seasonNum and episodeNum always carry a
    * value, while the Integer.class ids may be null.
    */
   public static final Property<RatedEpisodeEntity> rating = new Property<>(__INSTANCE, 1, 4, Integer.TYPE, "rating");
   public static final Property<RatedEpisodeEntity> showTrakt = new Property<>(__INSTANCE, 2, 21, Integer.class, "showTrakt");
   public static final Property<RatedEpisodeEntity> showImdb = new Property<>(__INSTANCE, 3, 20, String.class, "showImdb");
   public static final Property<RatedEpisodeEntity> showTmdb = new Property<>(__INSTANCE, 4, 18, Integer.class, "showTmdb");
   public static final Property<RatedEpisodeEntity> seasonNum = new Property<>(__INSTANCE, 5, 11, Integer.TYPE, "seasonNum");
   public static final Property<RatedEpisodeEntity> episodeNum = new Property<>(__INSTANCE, 6, 12, Integer.TYPE, "episodeNum");
   public static final Property<RatedEpisodeEntity> episodeTrakt = new Property<>(__INSTANCE, 7, 14, Integer.class, "episodeTrakt");
   public static final Property<RatedEpisodeEntity> episodeTraktProperty = episodeTrakt; // the name its users read
   public static final Property<RatedEpisodeEntity> episodeImdb = new Property<>(__INSTANCE, 8, 19, String.class, "episodeImdb");
   public static final Property<RatedEpisodeEntity> episodeTmdb = new Property<>(__INSTANCE, 9, 16, Integer.class, "episodeTmdb");
   public static final Property<RatedEpisodeEntity>[] __ALL_PROPERTIES;
   public static final Property<RatedEpisodeEntity> __ID_PROPERTY;

   @Override
   public String getEntityName() {
      return "RatedEpisodeEntity";
   }

   @Override
   public int getEntityId() {
      return 23;
   }

   @Override
   public Property<RatedEpisodeEntity>[] getAllProperties() {
      // Returns the same static array each time, so writing into it affects every caller.
      return __ALL_PROPERTIES;
   }

   @Override
   public Property<RatedEpisodeEntity> getIdProperty() {
      return __ID_PROPERTY;
   }

   @Override
   public Class<RatedEpisodeEntity> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public String getDbName() {
      return "RatedEpisodeEntity";
   }

   @Override
   public CursorFactory<RatedEpisodeEntity> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public IdGetter<RatedEpisodeEntity> getIdGetter() {
      return __ID_GETTER;
   }

   static {
      // Set after every property above exists; positions equal the ordinals, from id at 0 to
      // episodeTmdb at 9.
      __ALL_PROPERTIES = new Property[]{
              id, rating, showTrakt, showImdb, showTmdb, seasonNum, episodeNum, episodeTrakt, episodeImdb, episodeTmdb
      };
      __ID_PROPERTY = id;
   }

   static final class RatedEpisodeIdGetter implements IdGetter<RatedEpisodeEntity> {
      @Override
      public long getId(RatedEpisodeEntity object) {
         Long id = object.getId();
         // A null id, as on an unsaved rating, is reported as 0.
         return id != null ? id : 0L;
      }
   }
}
