/*
 * Writes TraktMovieEntity objects into the ObjectBox store, through a cursor that the info class's
 * factory builds for each transaction. put reads every field and turns each null field into
 * property id 0, so that field's slot is skipped. It sends the values in two collect calls. The
 * first opens the record with flag 1; the second closes it with flag 2, returns the id the store
 * used, and that id is written back onto the entity.
 */
package com.briribex.movieshows.db.entities;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for {@link TraktMovieEntity}.
 */
public final class TraktMovieEntityCursor extends Cursor<TraktMovieEntity> {
    /**
     * Turns the Ids object into the String that the ids property holds; put calls it only when
     * getIds() is non-null.
     */
    private final IdsConverter idsConverter = new IdsConverter();

    public TraktMovieEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TraktMovieEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TraktMovieEntity entity) {
        // Delegates to the id getter shared with TraktMovieEntityInfo, so a null id reads as 0.
        return idGetter.getId(entity);
    }

    @Override
    public long put(TraktMovieEntity entity) {
        // Each field is paired with its property id, or with 0 when it is null. For example, a
        // null votes gives votesIndex 0, so the votes slot carries (0, 0) and is skipped rather
        // than saved as zero.
        String title = entity.getTitle();
        int titleIndex = title != null ? titleId : 0;
        Ids ids = entity.getIds();
        int idsIndex = ids != null ? idsId : 0;
        String released = entity.getReleased();
        int releasedIndex = released != null ? releasedId : 0;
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
        Float rating = entity.getRating();
        int ratingIndex = rating != null ? ratingId : 0;
        // Slots follow the method's layout: title, ids and released as strings, then an unused
        // byte-array slot, then type, votes and timeAdded as longs, year, commentCount and pageNum
        // as ints, rating as float, and an unused double. pageNum is a primitive, so it is written
        // every time.
        collect313311(cursor, 0, 1, titleIndex, title, idsIndex, idsIndex != 0 ? idsConverter.convertToDatabaseValue(ids) : null,
                releasedIndex, released, 0, null, typeIndex, typeIndex != 0 ? type : 0, votesIndex, votesIndex != 0 ? votes : 0,
                timeAddedIndex, timeAddedIndex != 0 ? timeAdded : 0, yearIndex, yearIndex != 0 ? year : 0,
                commentCountIndex, commentCountIndex != 0 ? commentCount : 0, pageNumId, entity.getPageNum(),
                ratingIndex, ratingIndex != 0 ? rating : 0, 0, 0);

        // A null id is passed as 0, which asks the store to assign a new id. totalPages travels in
        // this closing call as a long.
        Long id = entity.getId();
        Integer totalPages = entity.getTotalPages();
        int totalPagesIndex = totalPages != null ? totalPagesId : 0;
        long collected = collect004000(cursor, id != null ? id : 0, 2,
                totalPagesIndex, totalPagesIndex != 0 ? totalPages : 0, 0, 0, 0, 0, 0, 0);

        // Writing the returned id back lets a later put of the same object update this record
        // instead of adding another.
        entity.setId(collected);
        return collected;
    }
    /**
     * These property ids are copied from TraktMovieEntityInfo and tag each value put sends, so
     * they must match the ids declared there.
     */
    private static final TraktMovieEntityInfo.TraktMovieEntityIdGetter idGetter = TraktMovieEntityInfo.__ID_GETTER;

    private static final int typeId = TraktMovieEntityInfo.type.id;
    private static final int titleId = TraktMovieEntityInfo.title.id;
    private static final int yearId = TraktMovieEntityInfo.year.id;
    private static final int idsId = TraktMovieEntityInfo.ids.id;
    private static final int releasedId = TraktMovieEntityInfo.released.id;
    private static final int ratingId = TraktMovieEntityInfo.rating.id;
    private static final int votesId = TraktMovieEntityInfo.votes.id;
    private static final int commentCountId = TraktMovieEntityInfo.commentCount.id;
    private static final int timeAddedId = TraktMovieEntityInfo.timeAdded.id;
    private static final int pageNumId = TraktMovieEntityInfo.pageNum.id;
    private static final int totalPagesId = TraktMovieEntityInfo.totalPages.id;

    /**
     * Builds a cursor for each native cursor handle the store opens in a transaction;
     * TraktMovieEntityInfo exposes it as __CURSOR_FACTORY.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<TraktMovieEntity> {
        @Override
        public Cursor<TraktMovieEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TraktMovieEntityCursor(tx, cursor, boxStore);
        }
    }
}
