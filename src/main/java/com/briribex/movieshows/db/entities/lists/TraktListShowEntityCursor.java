/*
 * Writes show rows into ObjectBox and then applies changes to each show's seasons list. The
 * factory builds one cursor per transaction, each with its own converters for Ids and watch state.
 * put packs the six data properties into one native collect call, writes back the returned ID and
 * binds the show to the store. Only then does it apply pending season changes, which need that ID.
 * Offsets are property IDs read from the show info class, and offset 0 marks a null field that the
 * call skips.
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

/**
 * Cursor implementation for [TraktListShowEntity].
 */
public final class TraktListShowEntityCursor extends Cursor<TraktListShowEntity> {

    /**
     * Creates one cursor for each transaction and native cursor handle.
     */
    static final class ShowCursorFactory implements CursorFactory<TraktListShowEntity> {
        @Override
        public Cursor<TraktListShowEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TraktListShowEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Per-cursor converters that turn Ids into a stored string and WatchFilter into a stored int.
     */
    private final IdsConverter idsConverter;
    private final WatchStateConverter watchStateConverter;

    // ID property getter
    private static final TraktListShowEntityInfo.TraktListShowIdGetter idGetter = TraktListShowEntityInfo.idGetter;

    // Property IDs
    private final static int longFieldOffset = TraktListShowEntityInfo.showTraktIdProperty.id;
    /**
     * Each offset holds the property ID of the info-class property it is read from, not that
     * property's ordinal.
     */
    private final static int idsOffset = TraktListShowEntityInfo.idsProperty.id;
    private final static int watchStateOffset = TraktListShowEntityInfo.watchStateProperty.id;
    private final static int firstIntegerOffset = TraktListShowEntityInfo.airedEpisodesProperty.id;
    private final static int secondIntegerOffset = TraktListShowEntityInfo.completedEpisodesProperty.id;
    private final static int stringFieldOffset = TraktListShowEntityInfo.lastWatchedAtProperty.id;

    public TraktListShowEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Ties this cursor to the show info singleton and its property set.
        super(tx, cursor, TraktListShowEntityInfo.instance, boxStore);
        this.idsConverter = new IdsConverter();
        this.watchStateConverter = new WatchStateConverter();
    }

    /**
     * The @Id property is read through the ID getter of the entity info.
     */
    @Override
    public long getId(TraktListShowEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TraktListShowEntity entity) {
        Long id = entity.getId();

        Ids ids = entity.getIds();
        // Null fields get offset 0 and are skipped; a null lastWatchedAt sets stringFieldOffsetTmp
        // to 0, so no string is written.
        int idsOffsetTmp = ids != null ? idsOffset : 0;
        String lastWatchedAt = entity.getLastWatchedAt();
        int stringFieldOffsetTmp = lastWatchedAt != null ? stringFieldOffset : 0;
        Long showTraktId = entity.getShowTraktId();
        int longFieldOffsetTmp = showTraktId != null ? longFieldOffset : 0;
        WatchFilter watchState = entity.getWatchState();
        int watchStateOffsetTmp = watchState != null ? watchStateOffset : 0;
        Integer airedEpisodes = entity.getAiredEpisodes();
        // Boxed Integer counts, so a null skips its slot instead of being stored as 0.
        int firstIntegerOffsetTmp = airedEpisodes != null ? firstIntegerOffset : 0;
        Integer completedEpisodes = entity.getCompletedEpisodes();
        int secondIntegerOffsetTmp = completedEpisodes != null ? secondIntegerOffset : 0;

        // Flag 3 sends the whole show in one call. ids and lastWatchedAt fill two string slots,
        // showTraktId, watchState and airedEpisodes fill the three long slots, and
        // completedEpisodes fills the first int slot. The rest stay at offset 0, and ID 0 requests
        // a new ID.
        long idTmp = Cursor.collect313311(cursor, id != null ? id.longValue() : 0L, 3,
                idsOffsetTmp, idsOffsetTmp != 0 ? idsConverter.convertToDatabaseValue(ids) : null,
                stringFieldOffsetTmp, lastWatchedAt,
                0, null,
                0, null,
                longFieldOffsetTmp, longFieldOffsetTmp != 0 ? showTraktId.longValue() : 0L,
                watchStateOffsetTmp,  watchStateOffsetTmp != 0 ? watchStateConverter.convertToDatabaseValue(watchState).intValue() : 0L,
                firstIntegerOffsetTmp, firstIntegerOffsetTmp != 0 ? airedEpisodes.intValue() : 0L,
                secondIntegerOffsetTmp, secondIntegerOffsetTmp != 0 ? completedEpisodes.intValue() : 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The ID must be on the entity before the seasons list is applied, since each season links
        // back to it.
        entity.setId(idTmp);

        // Binding the store lets the show's seasons list resolve its targets later.
        attachBoxStore(entity);

        // Applies pending additions and removals in the seasons list once the show's ID is known.
        checkApplyToManyToDb(entity.seasons, TraktListSeasonEntity.class);

        return idTmp;
    }

    /**
     * Attaches the entity to the box store.
     */
    private void attachBoxStore(TraktListShowEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
