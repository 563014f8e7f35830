// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.android;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.util.Collections;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;

/** Pages a query's results (Paging 2); a change of the query's box invalidates it. */
public class ObjectBoxDataSource<T> extends PositionalDataSource<T> {
    private final Query<T> query;

    public ObjectBoxDataSource(Query<T> query) {
        this.query = query;
        DataSubscription subscription = query.subscribe().onlyChanges().observer(data -> invalidate());
        addInvalidatedCallback(subscription::cancel);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
        int total = (int) query.count();
        if (total == 0) {
            callback.onResult(Collections.emptyList(), 0, 0);
            return;
        }
        int start = computeInitialLoadPosition(params, total);
        int size = computeInitialLoadSize(params, start, total);
        callback.onResult(query.find(start, size), start, total);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
        callback.onResult(query.find(params.startPosition, params.loadSize));
    }

    public static class Factory<Item> extends DataSource.Factory<Integer, Item> {
        private final Query<Item> query;

        public Factory(Query<Item> query) {
            this.query = query;
        }

        @NonNull
        @Override
        public DataSource<Integer, Item> create() {
            return new ObjectBoxDataSource<>(query);
        }
    }
}
