/*
 * Maps a WEpisode to its show's Trakt id, for use as a sort key, through the single INSTANCE.
 */
package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.models.trakt.list.WEpisode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EpisodeShowIdSelector extends Lambda<Comparable<?>> implements Function1<WEpisode, Comparable<?>> {

	public static final EpisodeShowIdSelector INSTANCE = new EpisodeShowIdSelector();

	EpisodeShowIdSelector() {
		super(1);
	}

	@Override
	public final Comparable<?> invoke(WEpisode it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// If the episode has no show, or the show has no ids, the key is null instead of throwing.
		return (it.getShow() == null || it.getShow().getIds() == null) ? null : it.getShow().getIds().getTrakt();
	}
}
