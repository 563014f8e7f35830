/*
 * Writes UpcomingNotificationsEntity objects to the ObjectBox store through a cursor built by the
 * info class's factory. put spreads the nineteen properties over four collect calls: two for
 * strings, one for numbers and one for the id and flags. Flag 1 on the first call opens the
 * record, 0 marks the middle calls, and 2 on the last closes it and returns the stored id. Null
 * object fields are sent with property id 0 so they are skipped. Primitive fields are always
 * written, and booleans go in as 1 or 0.
 */
package com.briribex.movieshows.db.entities;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for {@link UpcomingNotificationsEntity}.
 */
public final class UpcomingNotificationsEntityCursor extends Cursor<UpcomingNotificationsEntity> {
    /**
     * Converts the ids field to its stored String.
     */
    private final IdsConverter idsConverter = new IdsConverter();
    /**
     * A separate converter instance for episodeIds, so each Ids property is converted by its own
     * IdsConverter.
     */
    private final IdsConverter episodeIdsConverter = new IdsConverter();

    public UpcomingNotificationsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UpcomingNotificationsEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UpcomingNotificationsEntity entity) {
        // Answers through the shared id getter, so a null id reads as 0.
        return idGetter.getId(entity);
    }

    @Override
    public long put(UpcomingNotificationsEntity entity) {
        // title, year and type are all Strings here, and each is paired with its property id or
        // with 0 when null.
        String title = entity.getTitle();
        int titleIndex = title != null ? titleId : 0;
        String year = entity.getYear();
        int yearIndex = year != null ? yearId : 0;
        String type = entity.getType();
        int typeIndex = type != null ? typeId : 0;
        Ids ids =
                entity.getIds();
        int idsIndex = ids != null ? idsId : 0;
        // The opening call, flag 1, fills the four string slots with title, year, type and ids.
        // ids is converted only when non-null.
        collect400000(cursor, 0, 1,
                titleIndex, title, yearIndex, year,
                typeIndex, type, idsIndex, idsIndex != 0 ? idsConverter.convertToDatabaseValue(ids) : null);

        // The second batch of strings: episodeIds (converted when present), released, firstAired
        // and posterPath.
        Ids episodeIds =
                entity.getEpisodeIds();
        int episodeIdsIndex = episodeIds != null ? episodeIdsId : 0;
        String released = entity.getReleased();
        int releasedIndex = released != null ? releasedId : 0;
        String firstAired = entity.getFirstAired();
        int firstAiredIndex = firstAired != null ? firstAiredId : 0;
        String posterPath = entity.getPosterPath();
        int posterPathIndex = posterPath != null ? posterPathId : 0;
        // Flag 0 continues the same record. A null posterPath, for example, sends (0, null) and
        // leaves posterPath unset.
        collect400000(cursor, 0, 0,
                episodeIdsIndex, episodeIdsIndex != 0 ? episodeIdsConverter.convertToDatabaseValue(episodeIds) : null, releasedIndex, released,
                firstAiredIndex, firstAired, posterPathIndex, posterPath);
        // backdropPath uses the one string slot left in the next call; itemId, seasonNum and
        // episodeNum are Integers, so each can be skipped when null.
        String backdropPath = entity.getBackdropPath();
        int backdropPathIndex = backdropPath != null ? backdropPathId : 0;
        Integer itemId = entity.getItemId();
        int itemIdIndex = itemId != null ? itemIdId : 0;
        Integer seasonNum = entity.getSeasonNum();
        int seasonNumIndex = seasonNum != null ? seasonNumId : 0;
        Integer episodeNum = entity.getEpisodeNum();
        int episodeNumIndex = episodeNum != null ? episodeNumId : 0;
        // actualTime, scheduledAt and notifyStateInMillis are primitive longs, passed with their
        // ids on every put. itemId, seasonNum and episodeNum fill the int slots, and the
        // byte-array, float and double slots are unused.
        collect313311(cursor, 0, 0, backdropPathIndex, backdropPath, 0, null,
                0, null, 0, null,
                actualTimeId, entity.getActualTime(),
                scheduledAtId, entity.getScheduledAt(), notifyStateInMillisId,
                entity.getNotifyStateInMillis(),
                itemIdIndex, itemIdIndex != 0 ? itemId : 0,
                seasonNumIndex, seasonNumIndex != 0 ? seasonNum : 0,
                episodeNumIndex, episodeNumIndex != 0 ? episodeNum : 0, 0, 0, 0, 0);
        // A null id is sent as 0 so the store assigns one.
        Long id = entity.getId();
        // The closing call, flag 2, carries notifyStateSign plus isScheduled and isShown as longs:
        // true becomes 1 and false becomes 0, so both flags are written on every put.
        long collected = collect004000(cursor, id != null ? id : 0,
                2, notifyStateSignId, entity.getNotifyStateSign(), isScheduledId, entity.isScheduled() ? 1 : 0,
                isShownId, entity.isShown() ? 1 : 0, 0, 0);
        // Storing the returned id on the entity makes the next put update that record rather than
        // insert another.
        entity.setId(collected);
        return collected;
    }

    /**
     * Shared with UpcomingNotificationsEntityInfo, which also returns it from getIdGetter.
     */
    private static final UpcomingNotificationsEntityInfo.UpcomingNotificationsEntityIdGetter idGetter =
            UpcomingNotificationsEntityInfo.__ID_GETTER;

    /**
     * Property ids taken from UpcomingNotificationsEntityInfo; put tags each value with them, so
     * they must track the ids declared there.
     */
    private static final int typeId = UpcomingNotificationsEntityInfo.type.id;
    private static final int seasonNumId = UpcomingNotificationsEntityInfo.seasonNum.id;
    private static final int episodeNumId = UpcomingNotificationsEntityInfo.episodeNum.id;
    private static final int idsId = UpcomingNotificationsEntityInfo.ids.id;
    private static final int episodeIdsId = UpcomingNotificationsEntityInfo.episodeIds.id;
    private static final int releasedId = UpcomingNotificationsEntityInfo.released.id;
    private static final int firstAiredId = UpcomingNotificationsEntityInfo.firstAired.id;
    private static final int isScheduledId = UpcomingNotificationsEntityInfo.isScheduled.id;
    private static final int actualTimeId = UpcomingNotificationsEntityInfo.actualTime.id;
    private static final int scheduledAtId = UpcomingNotificationsEntityInfo.scheduledAt.id;
    private static final int isShownId = UpcomingNotificationsEntityInfo.isShown.id;
    private static final int posterPathId = UpcomingNotificationsEntityInfo.posterPath.id;
    private static final int backdropPathId = UpcomingNotificationsEntityInfo.backdropPath.id;
    private static final int notifyStateInMillisId = UpcomingNotificationsEntityInfo.notifyStateInMillis.id;
    private static final int notifyStateSignId = UpcomingNotificationsEntityInfo.notifyStateSign.id;
    private static final int itemIdId = UpcomingNotificationsEntityInfo.itemId.id;
    private static final int titleId = UpcomingNotificationsEntityInfo.title.id;
    private static final int yearId = UpcomingNotificationsEntityInfo.year.id;

    /**
     * Hands the store a new cursor for each native handle; UpcomingNotificationsEntityInfo exposes
     * it as __CURSOR_FACTORY.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<UpcomingNotificationsEntity> {
        @Override
        public Cursor<UpcomingNotificationsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UpcomingNotificationsEntityCursor(tx, cursor, boxStore);
        }
    }
}
