package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.models.trakt.list.WEpisode;

import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

final class EpisodeSeasonNumSelector extends p<Comparable<?>> implements l<WEpisode, Comparable<?>> {

	public static final EpisodeSeasonNumSelector INSTANCE = new EpisodeSeasonNumSelector();

	EpisodeSeasonNumSelector() {
		super(1);
	}

	@Override
	public final Comparable<?> o(WEpisode it) {
		o.e(it, "it");
		// Returns the boxed season number, or null when the episode is absent. The show is not
		// considered.
		return it.getEpisode() == null ? null : Integer.valueOf(it.getEpisode().getSeasonNum());
	}
}
