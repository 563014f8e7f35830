package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;
import com.briribex.movieshows.paging2.LikedMediaDataSource;

import kotlin.l0.c.a_2;

/**
 * Builds liked-media sources; the media type is held as a provider and passed on without being
 * read here.
 */
public final class LikedMediaDataSourceFactory
        extends k_2<Integer, LikedMedia> {

    private final ApiClients service;
    private final a_2<String> typeProvider;

    private final m0<LikedMediaDataSource> sourceLiveData;

    public LikedMediaDataSourceFactory(ApiClients service, a_2<String> type) {
        super();
        this.service = service;
        this.typeProvider = type;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, LikedMedia> a() {
        // A new source per call; none is reused, and each goes to sourceLiveData before it is
        // returned.
        LikedMediaDataSource dataSource = new LikedMediaDataSource(service, typeProvider);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<LikedMediaDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
