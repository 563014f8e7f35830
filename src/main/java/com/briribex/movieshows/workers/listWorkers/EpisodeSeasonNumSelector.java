/*
 * Maps a WEpisode to its season number, boxed as an Integer, for use as a sort key. An episode
 * with no inner episode yields null rather than failing.
 */
package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.models.trakt.list.WEpisode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EpisodeSeasonNumSelector extends Lambda<Comparable<?>> implements Function1<WEpisode, Comparable<?>> {

	public static final EpisodeSeasonNumSelector INSTANCE = new EpisodeSeasonNumSelector();

	EpisodeSeasonNumSelector() {
		super(1);
	}

	@Override
	public final Comparable<?> invoke(WEpisode it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// A null here reaches the comparison that uses this key unchanged.
		return it.getEpisode() == null ? null : Integer.valueOf(it.getEpisode().getSeasonNum());
	}
}
