/*
 * Describes the stored season type to ObjectBox: its class, entity ID, names, eight properties
 * with their IDs and converters, the ID getter, the cursor factory and two relations. One relation
 * links each season to a show through showIdProperty. The other lists a season's episodes as a
 * backlink that reads the episodes' seasonIdProperty. Fields initialize top to bottom, so instance
 * is created before the Property and RelationInfo objects that use it, and building the backlink
 * pulls in the episode info class.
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

/**
 * Properties for entity [TraktListSeasonEntity].
 */
public final class TraktListSeasonEntityInfo implements EntityInfo<TraktListSeasonEntity> {

    public static final Class<TraktListSeasonEntity> entityClass = TraktListSeasonEntity.class;
    public static final CursorFactory<TraktListSeasonEntity> cursorFactory = new TraktListSeasonEntityCursor.SeasonCursorFactory();

    /**
     * Shared with the season cursor, which copies it into its own static field.
     */
    static final SeasonIdGetter idGetter = new SeasonIdGetter();

    /**
     * Must come before every Property and RelationInfo field, since those read instance during
     * class initialization.
     */
    public final static TraktListSeasonEntityInfo instance = new TraktListSeasonEntityInfo();

    public final static Property<TraktListSeasonEntity> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    /**
     * Nullable Long column with property ID 15; the cursor skips it when it is null.
     */
    public final static Property<TraktListSeasonEntity> showTraktIdProperty = new Property<>(instance, 1, 15, Long.class, "showTraktId");
    public final static Property<TraktListSeasonEntity> seasonNumProperty = new Property<>(instance, 2, 10, int.class, "seasonNum");
    /**
     * These aliases are the same objects as the properties above, so either name builds the same
     * query condition.
     */
    public final static Property<TraktListSeasonEntity> showTraktId = showTraktIdProperty; // the name its users read
    public final static Property<TraktListSeasonEntity> seasonNum = seasonNumProperty; // the name its users read
    /**
     * String column that IdsConverter maps to and from Ids values, with property ID 12.
     */
    public final static Property<TraktListSeasonEntity> showIdsProperty = new Property<>(instance, 3, 12, String.class, "showIds", false, "showIds", IdsConverter.class, Ids.class);
    public final static Property<TraktListSeasonEntity> watchStateProperty = new Property<>(instance, 4, 13, int.class, "watchState", false, "watchState", WatchStateConverter.class, WatchFilter.class);
    /**
     * Boxed Integer columns with property IDs 16 and 17; the cursor skips null values instead of
     * storing them as 0.
     */
    public final static Property<TraktListSeasonEntity> airedEpisodesProperty = new Property<>(instance, 5, 16, Integer.class, "airedEpisodes");
    public final static Property<TraktListSeasonEntity> completedEpisodesProperty = new Property<>(instance, 6, 17, Integer.class, "completedEpisodes");
    /**
     * Stores the linked show's ID for the to-one relation under property ID 14; the cursor writes
     * it from the show ToOne.
     */
    public final static Property<TraktListSeasonEntity> showIdProperty = new Property<>(instance, 7, 14, long.class, "showId", true);

    /**
     * Listed in ordinal order, 0 to 7, matching each property's first constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TraktListSeasonEntity>[] allProperties = new Property[]{
            idProperty, showTraktIdProperty, seasonNumProperty, showIdsProperty, watchStateProperty, airedEpisodesProperty, completedEpisodesProperty, showIdProperty
    };

    public final static Property<TraktListSeasonEntity> primaryKeyProperty = idProperty;

    // To-one relation to the show and backlinked to-many relation to the episodes
    public static final RelationInfo<TraktListSeasonEntity, TraktListShowEntity> showRelation = new RelationInfo<TraktListSeasonEntity, TraktListShowEntity>(instance, TraktListShowEntityInfo.instance, showIdProperty, new SeasonShowGetter());
    /**
     * Backlink with no column on seasons: a season's episodes are those whose seasonIdProperty
     * equals its ID, reached through the season's episodes list and each episode's season ToOne.
     */
    public static final RelationInfo<TraktListSeasonEntity, TraktListEpisodeEntity> episodesRelation = new RelationInfo<TraktListSeasonEntity, TraktListEpisodeEntity>(instance, TraktListEpisodeEntityInfo.instance, new SeasonEpisodesGetter(), TraktListEpisodeEntityInfo.seasonIdProperty, new EpisodeSeasonAccessor());

    @Override
    public Property<TraktListSeasonEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<TraktListSeasonEntity> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public IdGetter<TraktListSeasonEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<TraktListSeasonEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "TraktListSeasonEntity";
    }

    @Override
    public Class<TraktListSeasonEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "TraktListSeasonEntity";
    }

    @Override
    public int getEntityId() {
        // Fixed entity ID for seasons; episodes and movies use 27 and 24.
        return 26;
    }

    /**
     * A null ID, meaning the season is not stored yet, maps to 0, so put asks for a new ID.
     */
    static final class SeasonIdGetter implements IdGetter<TraktListSeasonEntity> {
        @Override
        public long getId(TraktListSeasonEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
