package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.models.trakt.list.WEpisode;

import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

final class EpisodeShowIdSelector extends p<Comparable<?>> implements l<WEpisode, Comparable<?>> {

	public static final EpisodeShowIdSelector INSTANCE = new EpisodeShowIdSelector();

	EpisodeShowIdSelector() {
		super(1);
	}

	@Override
	public final Comparable<?> o(WEpisode it) {
		o.e(it, "it");
		// Returns the show's Trakt id, or null when the show or its ids are absent.
		return (it.getShow() == null || it.getShow().getIds() == null) ? null : it.getShow().getIds().getTrakt();
	}
}
