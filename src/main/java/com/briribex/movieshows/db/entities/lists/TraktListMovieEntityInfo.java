/*
 * Describes the stored movie type to ObjectBox: its class, entity ID, names, four properties with
 * their IDs and converters, the ID getter and the cursor factory. Fields initialize top to bottom,
 * so instance exists before the Property objects that take it as owner. The movie cursor reads its
 * offsets and ID getter from here, and no relations are declared.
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

 /*
  * Properties for entity [TraktListMovieEntity].
  */
public final class TraktListMovieEntityInfo implements EntityInfo<TraktListMovieEntity> {

    public static final Class<TraktListMovieEntity> entityClass = TraktListMovieEntity.class;
    public static final CursorFactory<TraktListMovieEntity> cursorFactory = new TraktListMovieEntityCursor.MovieCursorFactory();

    /**
     * Shared with the cursor class, whose static idGetter field reads this one.
     */
    static final MovieIdGetter idGetter = new MovieIdGetter();

    /**
     * Must precede the Property fields below, which read instance while the class initializes and
     * would otherwise capture null.
     */
    public final static TraktListMovieEntityInfo instance = new TraktListMovieEntityInfo();
    /**
     * Ordinal 0 and property ID 1, flagged as the ID property with stored name id.
     */
    public final static Property<TraktListMovieEntity> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public final static Property<TraktListMovieEntity> movieTraktIdProperty = new Property<>(instance, 1, 9, Long.class, "movieTraktId");
    /**
     * String column converted to and from Ids by IdsConverter; its property ID 7 becomes the
     * cursor's idsOffset.
     */
    public final static Property<TraktListMovieEntity> idsProperty = new Property<>(instance, 2, 7, String.class, "ids", false, "ids", IdsConverter.class, Ids.class);
    /**
     * int column converted from WatchFilter by WatchStateConverter, with property ID 8.
     */
    public final static Property<TraktListMovieEntity> watchStateProperty = new Property<>(instance, 3, 8, int.class, "watchState", false, "watchState", WatchStateConverter.class, WatchFilter.class);
    /**
     * Listed in ordinal order, 0 to 3, matching each property's first constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TraktListMovieEntity>[] allProperties = new Property[]{
            idProperty, movieTraktIdProperty, idsProperty, watchStateProperty
    };
    public final static Property<TraktListMovieEntity> primaryKeyProperty = idProperty;

    @Override
    public Property<TraktListMovieEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<TraktListMovieEntity> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public IdGetter<TraktListMovieEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<TraktListMovieEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "TraktListMovieEntity";
    }

    @Override
    public Class<TraktListMovieEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "TraktListMovieEntity";
    }

    @Override
    public int getEntityId() {
        // Fixed entity ID for movies in the store model; episodes and seasons use 27 and 26.
        return 24;
    }

    /**
     * Maps a null ID, meaning the movie is not stored yet, to 0, which put sends to get a new ID
     * assigned.
     */
    static final class MovieIdGetter implements IdGetter<TraktListMovieEntity> {


        @Override
        public long getId(TraktListMovieEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
