/*
 * Describes RatedSeasonEntity to ObjectBox: names, model id, nine properties, id getter and cursor
 * factory. The singleton is built first, then the properties with it as their owner, and then the
 * static block gathers them and marks id as the key. RatedSeasonEntityCursor reads its property
 * ids and id getter from here.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RatedSeasonEntityInfo implements EntityInfo<RatedSeasonEntity> {
   public static final Class<RatedSeasonEntity> __ENTITY_CLASS = RatedSeasonEntity.class;
   public static final CursorFactory<RatedSeasonEntity> __CURSOR_FACTORY = new RatedSeasonEntityCursor.RatedSeasonCursorFactory();
   static final RatedSeasonIdGetter __ID_GETTER = new RatedSeasonEntityInfo.RatedSeasonIdGetter();
   /**
    * Declared above the properties, which take it as their owner and would otherwise see null.
    */
   public static final RatedSeasonEntityInfo __INSTANCE = new RatedSeasonEntityInfo();
   public static final Property<RatedSeasonEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
   /**
    * rating and seasonNum are primitive int columns and always hold a value; the other ids may be
    * null.
    */
   public static final Property<RatedSeasonEntity> rating = new Property<>(__INSTANCE, 1, 4, Integer.TYPE, "rating");
   public static final Property<RatedSeasonEntity> showTrakt = new Property<>(__INSTANCE, 2, 22, Integer.class, "showTrakt");
   public static final Property<RatedSeasonEntity> showImdb = new Property<>(__INSTANCE, 3, 21, String.class, "showImdb");
   public static final Property<RatedSeasonEntity> showTmdb = new Property<>(__INSTANCE, 4, 17, Integer.class, "showTmdb");
   public static final Property<RatedSeasonEntity> seasonNum = new Property<>(__INSTANCE, 5, 11, Integer.TYPE, "seasonNum");
   /**
    * The field is seasonTrakt, but the name passed is seasonTRAKT_ID, the spelling of the entity's
    * getter; the two properties below follow the same pattern.
    */
   public static final Property<RatedSeasonEntity> seasonTrakt = new Property<>(__INSTANCE, 6, 18, Integer.class, "seasonTRAKT_ID");
   public static final Property<RatedSeasonEntity> seasonTraktProperty = seasonTrakt; // the name its users read
   public static final Property<RatedSeasonEntity> seasonImdb = new Property<>(__INSTANCE, 7, 14, String.class, "seasonIMDB_ID");
   public static final Property<RatedSeasonEntity> seasonTmdb = new Property<>(__INSTANCE, 8, 19, Integer.class, "seasonTMDB_ID");
   public static final Property<RatedSeasonEntity>[] __ALL_PROPERTIES;
   public static final Property<RatedSeasonEntity> __ID_PROPERTY;

   @Override
   public String getEntityName() {
      return "RatedSeasonEntity";
   }

   @Override
   public int getEntityId() {
      return 22;
   }

   @Override
   public Property<RatedSeasonEntity>[] getAllProperties() {
      // Returns one shared static array, so writing into it changes it for every caller.
      return __ALL_PROPERTIES;
   }

   @Override
   public Property<RatedSeasonEntity> getIdProperty() {
      return __ID_PROPERTY;
   }

   @Override
   public Class<RatedSeasonEntity> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public String getDbName() {
      return "RatedSeasonEntity";
   }

   @Override
   public CursorFactory<RatedSeasonEntity> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public IdGetter<RatedSeasonEntity> getIdGetter() {
      return __ID_GETTER;
   }

   static {
      // Positions match the ordinals, from id at 0 to seasonTmdb at 8, and every property is
      // already set when this runs.
      __ALL_PROPERTIES = new Property[]{id, rating, showTrakt, showImdb, showTmdb, seasonNum, seasonTrakt, seasonImdb, seasonTmdb};
      __ID_PROPERTY = id;
   }

   static final class RatedSeasonIdGetter implements IdGetter<RatedSeasonEntity> {
      @Override
      public long getId(RatedSeasonEntity object) {
         Long id = object.getId();
         // An unsaved season has a null id, which is reported as 0.
         return id != null ? id : 0L;
      }
   }
}
