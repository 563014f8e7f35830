/*
 * Writes movie rows into ObjectBox and reads their IDs. Its factory builds one cursor per
 * transaction, and each cursor keeps its own converters for the Ids value and the watch state. put
 * stores no relations first. It packs the three data properties into one native collect call,
 * leaves the unused slots at offset 0, then writes the returned ID back onto the movie.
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
 * Cursor implementation for [TraktListMovieEntity].
 */
public final class TraktListMovieEntityCursor extends Cursor<TraktListMovieEntity> {

    /**
     * Handed to ObjectBox through the movie info class to build a cursor for each transaction and
     * native handle.
     */
    static final class MovieCursorFactory implements CursorFactory<TraktListMovieEntity> {
        @Override
        public Cursor<TraktListMovieEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TraktListMovieEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Converters used only inside put, turning Ids into its stored string and WatchFilter into its
     * stored int.
     */
    private final IdsConverter idsConverter;
    private final WatchStateConverter watchStateConverter;

    // ID property getter
    private static final TraktListMovieEntityInfo.MovieIdGetter idGetter = TraktListMovieEntityInfo.idGetter;

    // Property IDs
    private final static int movieTraktIdOffset = TraktListMovieEntityInfo.movieTraktIdProperty.id;
    /**
     * These are property IDs, not ordinals: idsOffset is 7 and watchStateOffset is 8, though those
     * properties sit at indices 2 and 3.
     */
    private final static int idsOffset = TraktListMovieEntityInfo.idsProperty.id;
    private final static int watchStateOffset = TraktListMovieEntityInfo.watchStateProperty.id;

    public TraktListMovieEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TraktListMovieEntityInfo.instance, boxStore);
        this.idsConverter = new IdsConverter();
        this.watchStateConverter = new WatchStateConverter();
    }

    /**
     * The @Id property is read through the ID getter of the entity info.
     */
    @Override
    public long getId(TraktListMovieEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TraktListMovieEntity entity) {
        Long id = entity.getId();

        Ids ids = entity.getIds();
        // A null field maps to offset 0 so collect skips it; a null movieTraktId gives 0, and a
        // set one gives property ID 9.
        int idsOffsetTmp = ids != null ? idsOffset : 0;
        Long movieTraktId = entity.getMovieTraktId();
        int movieTraktIdOffsetTmp = movieTraktId != null ? movieTraktIdOffset : 0;
        WatchFilter watchFilter = entity.getWatchState();
        int watchStateOffsetTmp = watchFilter != null ? watchStateOffset : 0;

        // A single call with flag 3 carries the whole object. Only the first string slot and the
        // first two long slots are used, and the rest stay at offset 0. Passing ID 0 asks the
        // store for a new ID.
        long idTmp = Cursor.collect313311(cursor, id != null ? id.longValue() : 0L, 3,
                idsOffsetTmp, idsOffsetTmp != 0 ? idsConverter.convertToDatabaseValue(ids) : null,
                0, null,
                0, null,
                0, null,
                movieTraktIdOffsetTmp, movieTraktIdOffsetTmp != 0 ? movieTraktId.longValue() : 0L,
                watchStateOffsetTmp, watchStateOffsetTmp != 0 ? watchStateConverter.convertToDatabaseValue(watchFilter).intValue() : 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the returned ID back means a second put of this object updates its row instead
        // of adding another.
        entity.setId(idTmp);
        return idTmp;
    }
}
