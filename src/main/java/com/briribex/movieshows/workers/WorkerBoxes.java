/*
 * Opens the Trakt movie and show boxes once, when the class loads, and exposes them with the
 * shared ListRefresher that uses them. A box stays null for the life of the process if the holder
 * had no BoxStore at that moment.
 */
package com.briribex.movieshows.workers;

import com.briribex.movieshows.ObjectBoxHolder;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.db.entities.TraktShowEntity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public abstract class WorkerBoxes {

    public static final ListRefresher refreshHelper = new ListRefresher(null);

    private static final Box<TraktMovieEntity> traktMovieBox;
    private static final Box<TraktShowEntity> traktShowBox;

    static {
        // The store is read again for the show box. Either box is null only when getBoxStore
        // returned null at the moment it was read.
        BoxStore boxStore = ObjectBoxHolder.INSTANCE.getBoxStore();
        traktMovieBox = boxStore == null ? null : boxStore.boxFor(TraktMovieEntity.class);

        BoxStore boxStoreShow = ObjectBoxHolder.INSTANCE.getBoxStore();
        traktShowBox = boxStoreShow == null ? null : boxStoreShow.boxFor(TraktShowEntity.class);
    }

    public static final Box<TraktMovieEntity> getTraktMovieBox() {
        return traktMovieBox;
    }

    public static final Box<TraktShowEntity> getTraktShowBox() {
        return traktShowBox;
    }
}
