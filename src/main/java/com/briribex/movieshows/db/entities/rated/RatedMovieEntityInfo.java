/*
 * Describes RatedMovieEntity to ObjectBox: names, model id, five properties, id getter and cursor
 * factory. The singleton comes first, then the properties with it as their owner, and the static
 * block gathers them and marks id as the key. RatedMovieEntityCursor takes its property ids and id
 * getter from here.
 */
package com.briribex.movieshows.db.entities.rated;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RatedMovieEntityInfo implements EntityInfo<RatedMovieEntity> {
   public static final Class<RatedMovieEntity> __ENTITY_CLASS = RatedMovieEntity.class;
   public static final CursorFactory<RatedMovieEntity> __CURSOR_FACTORY = new RatedMovieEntityCursor.RatedMovieCursorFactory();
   static final RatedMovieIdGetter __ID_GETTER = new RatedMovieEntityInfo.RatedMovieIdGetter();
   /**
    * Kept above the properties, which would otherwise be given a null owner.
    */
   public static final RatedMovieEntityInfo __INSTANCE = new RatedMovieEntityInfo();
   public static final Property<RatedMovieEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
   /**
    * A primitive int column, so every rating has a value; trakt, imdb and tmdb may be null.
    */
   public static final Property<RatedMovieEntity> rating = new Property<>(__INSTANCE, 1, 4, Integer.TYPE, "rating");
   public static final Property<RatedMovieEntity> trakt = new Property<>(__INSTANCE, 2, 13, Integer.class, "trakt");
   public static final Property<RatedMovieEntity> traktProperty = trakt; // the name its users read
   public static final Property<RatedMovieEntity> imdb = new Property<>(__INSTANCE, 3, 12, String.class, "imdb");
   public static final Property<RatedMovieEntity> tmdb = new Property<>(__INSTANCE, 4, 11, Integer.class, "tmdb");
   public static final Property<RatedMovieEntity>[] __ALL_PROPERTIES;
   public static final Property<RatedMovieEntity> __ID_PROPERTY;

   @Override
   public String getEntityName() {
      return "RatedMovieEntity";
   }

   @Override
   public int getEntityId() {
      return 10;
   }

   @Override
   public Property<RatedMovieEntity>[] getAllProperties() {
      // Returns the same static array on every call, so writing into it changes it for all
      // callers.
      return __ALL_PROPERTIES;
   }

   @Override
   public Property<RatedMovieEntity> getIdProperty() {
      return __ID_PROPERTY;
   }

   @Override
   public Class<RatedMovieEntity> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public String getDbName() {
      return "RatedMovieEntity";
   }

   @Override
   public CursorFactory<RatedMovieEntity> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public IdGetter<RatedMovieEntity> getIdGetter() {
      return __ID_GETTER;
   }

   static {
      // The order matches the ordinals 0 to 4, and because this runs after the field initializers,
      // no entry is null.
      __ALL_PROPERTIES = new Property[]{id, rating, trakt, imdb, tmdb};
      __ID_PROPERTY = id;
   }

   static final class RatedMovieIdGetter implements IdGetter<RatedMovieEntity> {
      @Override
      public long getId(RatedMovieEntity object) {
         Long id = object.getId();
         // Reports 0 for a rating that is not yet stored.
         return id != null ? id : 0L;
      }
   }
}
