/*
 * Describes the stored episode type to ObjectBox: its class, entity ID, names, nine properties
 * with their IDs and converters, the ID getter, the cursor factory and the link to its season.
 * Static fields initialize top to bottom, so the singleton instance exists before the Property
 * objects that take it as their owner. The cursor class reads its offsets and ID getter from these
 * fields. The season info class reads seasonIdProperty and instance from here to build its
 * backlink.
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
 * Properties for entity [TraktListEpisodeEntity].
 */
public final class TraktListEpisodeEntityInfo implements EntityInfo<TraktListEpisodeEntity> {

    public static final Class<TraktListEpisodeEntity> entityClass = TraktListEpisodeEntity.class;

    /**
     * Created ahead of instance; the factory holds no state, so one shared object serves every
     * transaction.
     */
    public static final CursorFactory<TraktListEpisodeEntity> cursorFactory = new TraktListEpisodeEntityCursor.EpisodeCursorFactory();

    static final EpisodeIdGetter idGetter = new EpisodeIdGetter();

    /**
     * Must stay above every Property and RelationInfo field, since those read instance during
     * static initialization and would otherwise capture null.
     */
    public final static TraktListEpisodeEntityInfo instance = new TraktListEpisodeEntityInfo();

    /**
     * Arguments are ordinal, property ID, Java type and name; the ID field adds an ID flag and its
     * stored column name. Ordinal 0 matches its index in allProperties.
     */
    public final static Property<TraktListEpisodeEntity> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");

    public final static Property<TraktListEpisodeEntity> showTraktIdProperty = new Property<>(instance, 1, 21, Long.class, "showTraktId");

    public final static Property<TraktListEpisodeEntity> episodeNumProperty = new Property<>(instance, 2, 13, int.class, "episodeNum");

    public final static Property<TraktListEpisodeEntity> seasonNumProperty = new Property<>(instance, 3, 6, int.class, "seasonNum");
    /**
     * These aliases point at the same Property objects, so queries through either name target the
     * same column.
     */
    public final static Property<TraktListEpisodeEntity> showTraktId = showTraktIdProperty; // the name its users read
    public final static Property<TraktListEpisodeEntity> episodeNum = episodeNumProperty; // the name its users read
    public final static Property<TraktListEpisodeEntity> seasonNum = seasonNumProperty; // the name its users read

    /**
     * Stored as a String and mapped to Ids through IdsConverter; the cursor uses its own converter
     * instance when writing.
     */
    public final static Property<TraktListEpisodeEntity> showIdsProperty = new Property<>(instance, 4, 18, String.class, "showIds", false, "showIds", IdsConverter.class, Ids.class);

    /**
     * Stored as an int through WatchStateConverter; its property ID 19 is the offset under which
     * the cursor writes that int.
     */
    public final static Property<TraktListEpisodeEntity> watchStateProperty = new Property<>(instance, 5, 19, int.class, "watchState", false, "watchState", WatchStateConverter.class, WatchFilter.class);

    public final static Property<TraktListEpisodeEntity> isCompletedProperty = new Property<>(instance, 6, 22, boolean.class, "isCompleted");

    public final static Property<TraktListEpisodeEntity> lastWatchedAtProperty = new Property<>(instance, 7, 23, String.class, "lastWatchedAt");

    /**
     * Holds the season's ID for the to-one link; the cursor fills it from the season ToOne's
     * target ID on each put.
     */
    public final static Property<TraktListEpisodeEntity> seasonIdProperty = new Property<>(instance, 8, 20, long.class, "seasonId", true);

    /**
     * Listed in ordinal order, 0 to 8, matching the first constructor argument of each property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TraktListEpisodeEntity>[] allProperties = new Property[]{
            idProperty, showTraktIdProperty, episodeNumProperty, seasonNumProperty, showIdsProperty, watchStateProperty, isCompletedProperty, lastWatchedAtProperty, seasonIdProperty
    };

    public final static Property<TraktListEpisodeEntity> primaryKeyProperty = idProperty;

    // To-one relation from an episode to its season
    public static final RelationInfo<TraktListEpisodeEntity, TraktListSeasonEntity> seasonRelation = new RelationInfo<TraktListEpisodeEntity, TraktListSeasonEntity>(instance, TraktListSeasonEntityInfo.instance, seasonIdProperty, new EpisodeSeasonGetter());

    /**
     * Returns the shared static array rather than a copy, so any change made through it affects
     * every user.
     */
    @Override
    public Property<TraktListEpisodeEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<TraktListEpisodeEntity> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public IdGetter<TraktListEpisodeEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<TraktListEpisodeEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "TraktListEpisodeEntity";
    }

    @Override
    public Class<TraktListEpisodeEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "TraktListEpisodeEntity";
    }

    /**
     * Fixed entity ID for episodes in the store model; the movie and season types use 24 and 26.
     */
    @Override
    public int getEntityId() {
        return 27;
    }

    /**
     * A null ID means the episode is not stored yet and maps to 0, the value put sends to request
     * a new ID.
     */
    static final class EpisodeIdGetter implements IdGetter<TraktListEpisodeEntity> {
        @Override
        public long getId(TraktListEpisodeEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
