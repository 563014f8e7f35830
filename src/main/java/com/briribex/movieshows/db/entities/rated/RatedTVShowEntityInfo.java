/*
 * Describes RatedTVShowEntity to ObjectBox: names, model id, six properties, id getter and cursor
 * factory. The singleton comes first, then the properties with it as their owner, and the static
 * block gathers them and marks id as the key. RatedTVShowEntityCursor takes its property ids and
 * id getter from here.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RatedTVShowEntityInfo implements EntityInfo<RatedTVShowEntity> {
   public static final Class<RatedTVShowEntity> __ENTITY_CLASS = RatedTVShowEntity.class;
   public static final CursorFactory<RatedTVShowEntity> __CURSOR_FACTORY = new RatedTVShowEntityCursor.RatedTVShowCursorFactory();
   static final RatedTVShowIdGetter __ID_GETTER = new RatedTVShowEntityInfo.RatedTVShowIdGetter();
   /**
    * Kept above the properties, which would otherwise capture a null owner.
    */
   public static final RatedTVShowEntityInfo __INSTANCE = new RatedTVShowEntityInfo();
   public static final Property<RatedTVShowEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
   /**
    * A primitive int column, so each show's rating has a value; trakt, slug, imdb and tmdb may be
    * null.
    */
   public static final Property<RatedTVShowEntity> rating = new Property<>(__INSTANCE, 1, 4, Integer.TYPE, "rating");
   public static final Property<RatedTVShowEntity> trakt = new Property<>(__INSTANCE, 2, 13, Integer.class, "trakt");
   public static final Property<RatedTVShowEntity> traktProperty = trakt; // the name its users read
   public static final Property<RatedTVShowEntity> slug = new Property<>(__INSTANCE, 3, 9, String.class, "slug");
   public static final Property<RatedTVShowEntity> imdb = new Property<>(__INSTANCE, 4, 12, String.class, "imdb");
   public static final Property<RatedTVShowEntity> tmdb = new Property<>(__INSTANCE, 5, 11, Integer.class, "tmdb");
   public static final Property<RatedTVShowEntity>[] __ALL_PROPERTIES;
   public static final Property<RatedTVShowEntity> __ID_PROPERTY;

   @Override
   public String getEntityName() {
      return "RatedTVShowEntity";
   }

   @Override
   public int getEntityId() {
      return 11;
   }

   @Override
   public Property<RatedTVShowEntity>[] getAllProperties() {
      // Returns one shared static array, so writing into it changes it for all callers.
      return __ALL_PROPERTIES;
   }

   @Override
   public Property<RatedTVShowEntity> getIdProperty() {
      return __ID_PROPERTY;
   }

   @Override
   public Class<RatedTVShowEntity> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public String getDbName() {
      return "RatedTVShowEntity";
   }

   @Override
   public CursorFactory<RatedTVShowEntity> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public IdGetter<RatedTVShowEntity> getIdGetter() {
      return __ID_GETTER;
   }

   static {
      // The order matches the ordinals 0 to 5, and every property is set before this runs.
      __ALL_PROPERTIES = new Property[]{id, rating, trakt, slug, imdb, tmdb};
      __ID_PROPERTY = id;
   }

   static final class RatedTVShowIdGetter implements IdGetter<RatedTVShowEntity> {
      @Override
      public long getId(RatedTVShowEntity object) {
         Long id = object.getId();
         // Reports 0 for a show rating that is not yet stored.
         return id != null ? id : 0L;
      }
   }
}
