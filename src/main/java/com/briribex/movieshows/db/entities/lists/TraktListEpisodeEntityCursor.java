/*
 * Writes episode rows into ObjectBox and reads their IDs. A nested factory builds one cursor per
 * transaction, and each cursor keeps its own converters for the show IDs and the watch state. put
 * first stores the linked season if that ToOne holds an unsaved target. It then packs each
 * property into one native collect call, writes the assigned ID back and binds the entity to the
 * store. Offsets are property IDs taken from the episode info class, and an offset of 0 marks a
 * null field as skipped.
 */
package com.briribex.movieshows.db.entities.lists;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.db.convertors.WatchStateConverter;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for [TraktListEpisodeEntity].
 */
public final class TraktListEpisodeEntityCursor extends Cursor<TraktListEpisodeEntity> {

    /**
     * Builds one cursor for a given transaction and native cursor handle; the episode info class
     * hands this factory to ObjectBox.
     */
    static final class EpisodeCursorFactory implements CursorFactory<TraktListEpisodeEntity> {
        @Override
        public Cursor<TraktListEpisodeEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TraktListEpisodeEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Per-cursor converters that turn Ids into its stored string and WatchFilter into its stored
     * int before each put.
     */
    private final IdsConverter idsConverter;
    private final WatchStateConverter watchStateConverter;

    // ID property getter
    private static final TraktListEpisodeEntityInfo.EpisodeIdGetter idGetter = TraktListEpisodeEntityInfo.idGetter;

    // Property IDs
    private final static int showTraktIdOffset = TraktListEpisodeEntityInfo.showTraktIdProperty.id;
    /**
     * Each offset is the property ID from the info class, not the position in allProperties; for
     * example seasonNumOffset is 6, while seasonNumProperty sits at index 3.
     */
    private final static int episodeNumOffset = TraktListEpisodeEntityInfo.episodeNumProperty.id;
    private final static int seasonNumOffset = TraktListEpisodeEntityInfo.seasonNumProperty.id;
    private final static int showIdsOffset = TraktListEpisodeEntityInfo.showIdsProperty.id;
    private final static int watchStateOffset = TraktListEpisodeEntityInfo.watchStateProperty.id;
    private final static int isCompletedOffset = TraktListEpisodeEntityInfo.isCompletedProperty.id;
    private final static int lastWatchedAtOffset = TraktListEpisodeEntityInfo.lastWatchedAtProperty.id;
    private final static int seasonIdOffset = TraktListEpisodeEntityInfo.seasonIdProperty.id;

    public TraktListEpisodeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing the shared info singleton ties this cursor to the episode entity's property set
        // and ID property.
        super(tx, cursor, TraktListEpisodeEntityInfo.instance, boxStore);
        this.idsConverter = new IdsConverter();
        this.watchStateConverter = new WatchStateConverter();
    }

    /**
     * The @Id property is read through the ID getter of the entity info.
     */
    @Override
    public long getId(TraktListEpisodeEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TraktListEpisodeEntity entity) {
        // Puts the related season first if it needs to be stored
        ToOne<TraktListSeasonEntity> season = entity.season;
        // Only a ToOne whose target is set but not yet stored needs this; storing the season first
        // gives it an ID that getTargetId reads below for the seasonId column.
        if (season != null && season.internalRequiresPutTarget()) {
            // The target cursor must be released, so the finally block closes it even when storing
            // the season throws.
            Cursor<TraktListSeasonEntity> targetCursor = getRelationTargetCursor(TraktListSeasonEntity.class);
            try {
                season.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        Long id = entity.getId();

        Ids ids = entity.getShowIds();
        // A null field gets offset 0, which makes the collect call skip that slot; a null showIds
        // yields 0 here, and a non-null one yields property ID 18.
        int showIdsOffsetTmp = ids != null ? showIdsOffset : 0;
        String lastWatchedAt = entity.getLastWatchedAt();
        int lastWatchedAtOffsetTmp = lastWatchedAt != null ? lastWatchedAtOffset : 0;
        Long showTraktId = entity.getShowTraktId();
        int showTraktIdOffsetTmp = showTraktId != null ? showTraktIdOffset : 0;
        WatchFilter watchFilter = entity.getWatchState();
        int watchStateOffsetTmp = watchFilter != null ? watchStateOffset : 0;

        // One native call writes the whole object, and flag 3 marks it as both the first and the
        // last part. The slots are three strings, one byte array, three longs, three ints, a float
        // and a double, and the unused ones are passed with offset 0. episodeNum fills the third
        // long slot. An ID of 0 asks the store to assign a new one.
        long idTmp = Cursor.collect313311(cursor, id != null ? id.longValue() : 0L, 3,
                showIdsOffsetTmp, showIdsOffsetTmp != 0 ? idsConverter.convertToDatabaseValue(ids) : null,
                lastWatchedAtOffsetTmp, lastWatchedAt,
                0, null,
                0, null,
                showTraktIdOffsetTmp, showTraktIdOffsetTmp != 0 ? showTraktId.longValue() : 0L,
                seasonIdOffset, entity.season.getTargetId(),
                episodeNumOffset, entity.getEpisodeNum(),
                seasonNumOffset, entity.getSeasonNum(),
                watchStateOffsetTmp, watchStateOffsetTmp != 0 ? watchStateConverter.convertToDatabaseValue(watchFilter).intValue() : 0,
                isCompletedOffset, entity.isCompleted() ? 1 : 0,
                0, 0.0F,
                0, 0.0);
        // Writing the returned ID back means a later put of the same object updates its row
        // instead of inserting another.
        entity.setId(idTmp);

        // Binding the store lets the episode's season ToOne resolve its target through this store
        // later.
        attachBoxStore(entity);

        return idTmp;
    }

    /**
     * Attaches the entity to the box store.
     */
    private void attachBoxStore(TraktListEpisodeEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
