/*
 * Describes TraktListShowEntity to ObjectBox: its names, model id, seven properties, id getter,
 * cursor factory and a to-many link to season entities. All of it is static and built once at
 * class load, in textual order: first the singleton, then the properties that point at it, then
 * the aliases, and last the static block that collects the properties and builds the seasons
 * relation.
 */
package com.briribex.movieshows.db.entities.lists;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.db.convertors.WatchStateConverter;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

public final class TraktListShowEntityInfo implements EntityInfo<TraktListShowEntity> {
   public static final Class<TraktListShowEntity> __ENTITY_CLASS = TraktListShowEntity.class;
   public static final CursorFactory<TraktListShowEntity> __CURSOR_FACTORY = new TraktListShowEntityCursor.ShowCursorFactory();
   static final TraktListShowIdGetter __ID_GETTER = new TraktListShowEntityInfo.TraktListShowIdGetter();
   /**
    * Declared before the properties because each Property takes it as its owner; placed after
    * them, they would capture null.
    */
   public static final TraktListShowEntityInfo __INSTANCE = new TraktListShowEntityInfo();
   /**
    * Arguments are owner, ordinal (its slot in __ALL_PROPERTIES), model property id, Java type,
    * name, an is-id flag and the stored name.
    */
   public static final Property<TraktListShowEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
   public static final Property<TraktListShowEntity> showTraktId = new Property<>(__INSTANCE, 1, 10, Long.class, "showTraktId");
   /**
    * Kept as a String column; IdsConverter maps it to and from the Ids value on the entity.
    */
   public static final Property<TraktListShowEntity> ids = new Property<>(__INSTANCE, 2, 8, String.class, "ids", false, "ids", IdsConverter.class, Ids.class);
   /**
    * Stored as a primitive int and turned into a WatchFilter by WatchStateConverter.
    */
   public static final Property<TraktListShowEntity> watchState = new Property<>(__INSTANCE, 3, 9, Integer.TYPE, "watchState", false, "watchState", WatchStateConverter.class, WatchFilter.class);
   public static final Property<TraktListShowEntity> airedEpisodes = new Property<>(__INSTANCE, 4, 11, Integer.class, "airedEpisodes");
   public static final Property<TraktListShowEntity> completedEpisodes = new Property<>(__INSTANCE, 5, 12, Integer.class, "completedEpisodes");
   public static final Property<TraktListShowEntity> lastWatchedAt = new Property<>(__INSTANCE, 6, 13, String.class, "lastWatchedAt");
   // The names that TraktListShowEntityCursor, TraktListSeasonEntityInfo and the workers read.
   public static final TraktListShowEntityInfo instance = __INSTANCE;
   static final TraktListShowIdGetter idGetter = __ID_GETTER;
   /**
    * Each alias must stay below the property it copies, or it would read that property while it is
    * still null.
    */
   public static final Property<TraktListShowEntity> showTraktIdProperty = showTraktId;
   public static final Property<TraktListShowEntity> idsProperty = ids;
   public static final Property<TraktListShowEntity> watchStateProperty = watchState;
   public static final Property<TraktListShowEntity> airedEpisodesProperty = airedEpisodes;
   public static final Property<TraktListShowEntity> completedEpisodesProperty = completedEpisodes;
   public static final Property<TraktListShowEntity> lastWatchedAtProperty = lastWatchedAt;
   public static final Property<TraktListShowEntity>[] __ALL_PROPERTIES;
   public static final Property<TraktListShowEntity> __ID_PROPERTY;
   public static final RelationInfo<TraktListShowEntity, TraktListSeasonEntity> seasons;

   @Override
   public String getEntityName() {
      return "TraktListShowEntity";
   }

   @Override
   public int getEntityId() {
      return 25;
   }

   @Override
   public Property<TraktListShowEntity>[] getAllProperties() {
      // Hands out the same static array on each call, so writing into it changes it for every
      // caller.
      return __ALL_PROPERTIES;
   }

   @Override
   public Property<TraktListShowEntity> getIdProperty() {
      return __ID_PROPERTY;
   }

   @Override
   public Class<TraktListShowEntity> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public String getDbName() {
      return "TraktListShowEntity";
   }

   @Override
   public CursorFactory<TraktListShowEntity> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public IdGetter<TraktListShowEntity> getIdGetter() {
      return __ID_GETTER;
   }

   static {
      // Runs after all field initializers, so no entry is null; positions match the ordinals, from
      // id at 0 to lastWatchedAt at 6.
      __ALL_PROPERTIES = new Property[]{id, showTraktId, ids, watchState, airedEpisodes, completedEpisodes, lastWatchedAt};
      __ID_PROPERTY = id;
      // Links a show to its seasons through the season side's showId property, which holds this
      // show's id; the two helper objects pass the link to and from the entity objects.
      seasons = new RelationInfo<>(__INSTANCE, TraktListSeasonEntityInfo.instance, new ShowSeasonsGetter(), TraktListSeasonEntityInfo.showIdProperty, new SeasonShowAccessor());
   }

   static final class TraktListShowIdGetter implements IdGetter<TraktListShowEntity> {
      @Override
      public long getId(TraktListShowEntity object) {
         Long id = object.getId();
         // An unsaved show has a null id, and reporting 0 lets ObjectBox treat it as not yet
         // stored.
         return id != null ? id : 0L;
      }
   }
}
