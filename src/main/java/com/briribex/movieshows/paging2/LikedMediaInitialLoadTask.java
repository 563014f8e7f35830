/*
 * Packages a loadAfter call on a LikedMediaDataSource, with the LoadParams and LoadCallback fixed
 * at construction, as a Kotlin Function0 that can be invoked again to repeat the same request.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

final class LikedMediaInitialLoadTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final LikedMediaDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, LikedMedia> callback;

    LikedMediaInitialLoadTask(LikedMediaDataSource likedMediaDataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, LikedMedia> callback) {
        super(0);
        this.outer = likedMediaDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // The return value is always Unit.INSTANCE; loaded items go to callback, not to the
        // invoker.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
