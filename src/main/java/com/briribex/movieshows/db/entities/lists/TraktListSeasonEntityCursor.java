/*
 * Writes season rows into ObjectBox, together with the show they point to and the episodes list
 * they hold. put first stores the linked show when that ToOne has an unsaved target. It then packs
 * the season's own fields into one native collect call, writes back the ID and binds the season to
 * the store. Pending changes to the episodes list are applied last, because they need the season's
 * ID. Offsets are property IDs from the season info class, and offset 0 marks a null field that
 * the call skips.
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
 * Cursor implementation for [TraktListSeasonEntity].
 */
public final class TraktListSeasonEntityCursor extends Cursor<TraktListSeasonEntity> {

    /**
     * Builds one cursor per transaction; ObjectBox gets this factory through the season info
     * class.
     */
    static final class SeasonCursorFactory implements CursorFactory<TraktListSeasonEntity> {
        @Override
        public Cursor<TraktListSeasonEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TraktListSeasonEntityCursor(tx, cursor, boxStore);
        }
    }
    /**
     * Per-cursor converters: Ids to its stored string and WatchFilter to its stored int.
     */
    private final IdsConverter idsConverter;
    private final WatchStateConverter watchStateConverter;

    // ID property getter
    private static final TraktListSeasonEntityInfo.SeasonIdGetter idGetter = TraktListSeasonEntityInfo.idGetter;

    // Property IDs
    private final static int showTraktIdOffset = TraktListSeasonEntityInfo.showTraktIdProperty.id;
    /**
     * These are property IDs, not ordinals; seasonNumOffset is 10, while seasonNumProperty is at
     * index 2.
     */
    private final static int seasonNumOffset = TraktListSeasonEntityInfo.seasonNumProperty.id;
    private final static int showIdsOffset = TraktListSeasonEntityInfo.showIdsProperty.id;
    private final static int watchStateOffset = TraktListSeasonEntityInfo.watchStateProperty.id;
    private final static int airedEpisodesOffset = TraktListSeasonEntityInfo.airedEpisodesProperty.id;
    private final static int completedEpisodesOffset = TraktListSeasonEntityInfo.completedEpisodesProperty.id;
    private final static int showIdOffset = TraktListSeasonEntityInfo.showIdProperty.id; // From toOne

    public TraktListSeasonEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to the season info singleton and its property set.
        super(tx, cursor, TraktListSeasonEntityInfo.instance, boxStore);
        this.idsConverter = new IdsConverter();
        this.watchStateConverter = new WatchStateConverter();
    }

    /**
     * The @Id property is read through the ID getter of the entity info.
     */
    @Override
    public long getId(TraktListSeasonEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TraktListSeasonEntity entity) {
        // Puts the related show first if it needs to be stored
        ToOne<TraktListShowEntity> show = entity.show;
        // Storing an unsaved show first gives it an ID, which getTargetId reads below for the
        // showId column.
        if (show != null && show.internalRequiresPutTarget()) {
            // The target cursor is closed in finally, so it is released even if storing the show
            // fails.
            Cursor<TraktListShowEntity> targetCursor = getRelationTargetCursor(TraktListShowEntity.class);
            try {
                show.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        Long id = entity.getId();

        Ids ids = entity.getShowIds();
        // Null fields get offset 0 and are skipped; a null showIds gives 0 here, and a set one
        // gives property ID 12.
        int  showIdsOffsetTmp = ids != null ? showIdsOffset : 0;
        Long showTraktId = entity.getShowTraktId();
        int showTraktIdOffsetTmp = showTraktId != null ? showTraktIdOffset : 0;
        WatchFilter watchState = entity.getWatchState();
        int watchStateOffsetTmp = watchState != null ? watchStateOffset : 0;

        Integer airedEpisodes = entity.getAiredEpisodes();
        // The episode counts are boxed Integers, so a null skips the slot instead of being written
        // as 0.
        int airedEpisodesOffsetTmp = airedEpisodes != null ? airedEpisodesOffset : 0;
        Integer completedEpisodes = entity.getCompletedEpisodes();
        int completedEpisodesOffsetTmp = completedEpisodes != null ? completedEpisodesOffset : 0;

        // Flag 3 sends the whole object in one call. The slots used are one string, three longs
        // (showTraktId, showId, seasonNum) and three ints (watchState and the two episode counts),
        // and all others stay at offset 0. ID 0 requests a new ID.
        long idTmp = Cursor.collect313311(cursor, id != null ? id.longValue() : 0L, 3,
                showIdsOffsetTmp, showIdsOffsetTmp != 0 ? idsConverter.convertToDatabaseValue(ids) : null,
                0, null,
                0, null,
                0, null,
                showTraktIdOffsetTmp, showTraktIdOffsetTmp != 0 ? showTraktId.longValue() : 0L,
                showIdOffset, entity.show.getTargetId(),
                seasonNumOffset, entity.getSeasonNum(),
                watchStateOffsetTmp, watchStateOffsetTmp != 0 ? watchStateConverter.convertToDatabaseValue(watchState).intValue() : 0,
                airedEpisodesOffsetTmp, airedEpisodesOffsetTmp != 0 ? airedEpisodes.intValue() : 0,
                completedEpisodesOffsetTmp, completedEpisodesOffsetTmp != 0 ? completedEpisodes.intValue() : 0,
                0, 0.0F,
                0, 0.0);

        // Set before the episodes list is applied, since those episodes link back to this ID.
        entity.setId(idTmp);

        // Binding the store lets the season's show link and episodes list load their targets
        // later.
        attachBoxStore(entity);

        // Applies pending additions and removals in the episodes list through the
        // episode-to-season backlink, now that the season's ID is known.
        checkApplyToManyToDb(entity.episodes, TraktListEpisodeEntity.class);

        return idTmp;
    }

    /**
     * Attaches the entity to the box store.
     */
    private void attachBoxStore(TraktListSeasonEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
