/*
 * Writes TraktShowEntity objects into the ObjectBox store through a cursor that the info class's
 * factory creates. put groups the fields by kind over three collect calls: strings first, then
 * numbers, then the id and page fields. Each null field is sent with property id 0, so its slot is
 * skipped. Flag 1 on the first call opens the record and flag 2 on the last closes it; the last
 * call returns the stored id, which is set back on the entity.
 */
package com.briribex.movieshows.db.entities;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for {@link TraktShowEntity}.
 */
public final class TraktShowEntityCursor extends Cursor<TraktShowEntity> {
    /**
     * Converts Ids to the String kept in the ids property; put calls it only for a non-null value.
     */
    private final IdsConverter idsConverter = new IdsConverter();

    public TraktShowEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TraktShowEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TraktShowEntity entity) {
        // Uses the shared id getter, so an entity whose id is null reports 0.
        return idGetter.getId(entity);
    }

    @Override
    public long put(TraktShowEntity entity) {
        // Strings are gathered first, each with its property id or 0 when null. For example, a
        // null status sends (0, null) and nothing is stored for status.
        String title = entity.getTitle();
        int titleIndex = title != null ? titleId : 0;
        Ids ids = entity.getIds();
        int idsIndex = ids != null ? idsId : 0;
        String firstAired = entity.getFirstAired();
        int firstAiredIndex = firstAired != null ? firstAiredId : 0;
        String status = entity.getStatus();
        int statusIndex = status != null ? statusId : 0;
        // Flag 1 starts the record; the four string slots carry title, ids, firstAired and status.
        collect400000(cursor, 0, 1,
                titleIndex, title, idsIndex, idsIndex != 0 ? idsConverter.convertToDatabaseValue(ids) : null,
                firstAiredIndex, firstAired, statusIndex, status);
        // The numeric fields get the same null handling. An Integer airedEpisodes of null gives
        // airedEpisodesIndex 0, so its int slot is (0, 0).
        Long type = entity.getType();
        int typeIndex = type != null ? typeId : 0;
        Long votes = entity.getVotes();
        int votesIndex = votes != null ? votesId : 0;
        Long timeAdded = entity.getTimeAdded();
        int timeAddedIndex = timeAdded != null ? timeAddedId : 0;
        Integer year = entity.getYear();
        int yearIndex = year != null ? yearId : 0;
        Integer commentCount = entity.getCommentCount();
        int commentCountIndex = commentCount != null ? commentCountId : 0;
        Integer airedEpisodes = entity.getAiredEpisodes();
        int airedEpisodesIndex = airedEpisodes != null ? airedEpisodesId : 0;
        Float rating = entity.getRating();
        int ratingIndex = rating != null ? ratingId : 0;
        // Flag 0 marks a middle call. All string and byte-array slots are empty, the longs carry
        // type, votes and timeAdded, the ints carry year, commentCount and airedEpisodes, the
        // float carries rating, and the double is unused.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                typeIndex, typeIndex != 0 ? type : 0, votesIndex, votesIndex != 0 ? votes : 0,
                timeAddedIndex, timeAddedIndex != 0 ? timeAdded : 0, yearIndex, yearIndex != 0 ? year : 0,
                commentCountIndex, commentCountIndex != 0 ? commentCount : 0 , airedEpisodesIndex, airedEpisodesIndex != 0 ? airedEpisodes : 0,
                ratingIndex, ratingIndex != 0 ? rating : 0, 0, 0);

        // A null id goes out as 0 so that the store picks a new one.
        Long id = entity.getId();
        Integer totalPages = entity.getTotalPages();
        int totalPagesIndex = totalPages != null ? totalPagesId : 0;
        // pageNum is a primitive int and is always sent, while totalPages is sent only when
        // non-null; both travel in long slots of this closing call.
        long collected = collect004000(cursor, id != null ? id : 0, 2,
                pageNumId, entity.getPageNum(), totalPagesIndex, totalPagesIndex != 0 ? totalPages : 0, 0, 0, 0, 0);
        // Keeping the returned id on the entity makes the next put of that object update its
        // record.
        entity.setId(collected);
        return collected;
    }
    /**
     * Property ids mirrored from TraktShowEntityInfo; put tags every value with them, so a change
     * there changes what put writes.
     */
    private static final TraktShowEntityInfo.TraktShowEntityIdGetter idGetter = TraktShowEntityInfo.__ID_GETTER;

    private static final int typeId = TraktShowEntityInfo.type.id;
    private static final int titleId = TraktShowEntityInfo.title.id;
    private static final int yearId = TraktShowEntityInfo.year.id;
    private static final int idsId = TraktShowEntityInfo.ids.id;
    private static final int firstAiredId = TraktShowEntityInfo.firstAired.id;
    private static final int ratingId = TraktShowEntityInfo.rating.id;
    private static final int votesId = TraktShowEntityInfo.votes.id;
    private static final int commentCountId = TraktShowEntityInfo.commentCount.id;
    private static final int statusId = TraktShowEntityInfo.status.id;
    private static final int airedEpisodesId = TraktShowEntityInfo.airedEpisodes.id;
    private static final int timeAddedId = TraktShowEntityInfo.timeAdded.id;
    private static final int pageNumId = TraktShowEntityInfo.pageNum.id;
    private static final int totalPagesId = TraktShowEntityInfo.totalPages.id;

    /**
     * Gives the store a TraktShowEntityCursor for each native handle; TraktShowEntityInfo exposes
     * it as __CURSOR_FACTORY.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<TraktShowEntity> {
        @Override
        public Cursor<TraktShowEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TraktShowEntityCursor(tx, cursor, boxStore);
        }
    }
}
