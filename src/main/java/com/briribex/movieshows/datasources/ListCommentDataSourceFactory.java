/*
 * Builds paged comment data sources addressed by user, list, content type, item id and season and
 * episode numbers, all fixed at construction, with only the sort order supplied as a function.
 * Each create call copies the fields into locals, constructs a CommentDataSource from them, posts
 * it to sourceLiveData and returns it.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.jvm.functions.Function0;

public final class ListCommentDataSourceFactory
        extends Factory<Integer, CommentExtended> {

    private final ApiClients service;
    private final String userId;
    private final String listId;
    private final String contentType;
    private final String traktId;
    private final String seasonNum;
    private final String episodeNum;
    /**
     * The only supplier here, so sort order is the one parameter that can change without building
     * a new factory.
     */
    private final Function0<String> sortBy;

    private final MutableLiveData<CommentDataSource> sourceLiveData;

    public ListCommentDataSourceFactory(ApiClients service,
                                        String userId,
                                        String listId,
                                        String contentType,
                                        String traktId,
                                        String seasonNum,
                                        String episodeNum,
                                        Function0<String> sortBy) {
        super();
        this.service = service;
        this.userId = userId;
        this.listId = listId;
        this.contentType = contentType;
        this.traktId = traktId;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.sortBy = sortBy;
        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, CommentExtended> create() {
        // Qualified reads of the fields into same-named locals; they hold exactly the field
        // values, so the call below behaves as if it used the fields directly.
        ApiClients service = ListCommentDataSourceFactory.this.service;
        String contentType = ListCommentDataSourceFactory.this.contentType;
        String userId = ListCommentDataSourceFactory.this.userId;
        String listId = ListCommentDataSourceFactory.this.listId;
        String traktId = ListCommentDataSourceFactory.this.traktId;
        String seasonNum = ListCommentDataSourceFactory.this.seasonNum;
        String episodeNum = ListCommentDataSourceFactory.this.episodeNum;
        Function0<String> sortBy = ListCommentDataSourceFactory.this.sortBy;

        // The argument order differs from this factory's constructor: userId and listId come
        // before contentType here, so reordering parameters on either side must be matched or the
        // strings will silently swap.
        CommentDataSource dataSource = new CommentDataSource(service, userId, listId,
                contentType, traktId, seasonNum, episodeNum, sortBy);
        // Posting before returning means observers get each source the paging machinery will load
        // from; postValue defers delivery to the main thread.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<CommentDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
