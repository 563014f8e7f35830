/*
 * Handles a finished translation request for one grid cell. A successful response is acted on only
 * while the captured position still lies within the adapter's current list. Then, if the adapter's
 * Trakt language still equals the one requested, the first translation's title is stored in the
 * titles cache under the Trakt id, or an empty marker when no title is available. In either
 * language case the cell is then notified with the Image payload so it redraws.
 */
package com.briribex.movieshows.adapters.media;

import androidx.paging.PagedListAdapter;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationResponseCallback extends Lambda implements Function1 {
    final /* synthetic */ MovieGridAdapter $movieGrid;
    final /* synthetic */ int $position;
    final /* synthetic */ String $requestedLang;
    final /* synthetic */ Integer $traktId;

    TranslationResponseCallback(int $position, MovieGridAdapter $movieGrid, String $requestedLang, Integer $traktId) {
        super(1);
        this.$position = $position;
        this.$movieGrid = $movieGrid;
        this.$requestedLang = $requestedLang;
        this.$traktId = $traktId;
    }

    public final void invoke(Response<List<TraktTranslation>> it) {
        // Failed responses change nothing, leaving the title uncached so a later bind asks again.
        if (it.isSuccessful()) {
            PagedListAdapter adapter = $movieGrid;
            // The list may have changed while the request ran; a position beyond it skips both
            // caching and notification.
            if (ViewExtensionsKt.isValidIndex(this.$position, adapter == null ? null : adapter.getCurrentList())) {
                // Caches the translated title, or an empty marker when no translation is available.
                updateCache: {
                    // A reply for a language the adapter has since switched away from is not
                    // cached, though the cell is still notified.
                    if (Intrinsics.areEqual($requestedLang, $movieGrid == null ? null : $movieGrid.getTraktLang())) {
                        if (ViewExtensionsKt.isValidIndex(0, it.body())) {
                            List<TraktTranslation> res = it.body();
                            TraktTranslation translation;
                            String title;
                            if (res != null && (translation = res.get(0)) != null) {
                                title = translation.getTitle();
                            } else {
                                title = null;
                            }
                            // A non-null title is stored, and the labeled break skips the
                            // empty-marker fallback; a missing cache or titles map also breaks
                            // out, storing nothing.
                            if (title != null) {
                                ListDataSource cache = MovieGridAdapter.access$getCache$p(this.$movieGrid);
                                if (cache == null) {
                                    break updateCache;
                                }
                                Map titles = cache.getTitlesById();
                                if (titles == null) {
                                    break updateCache;
                                }
                                Integer num = this.$traktId;
                                String str = null;
                                List<TraktTranslation> res2 = it.body();
                                if (res2 != null) {
                                    TraktTranslation first = res2.get(0);
                                    if (first != null) {
                                        str = first.getTitle();
                                    }
                                }
                                // The title is read again from the body; it was already seen to be
                                // non-null above, so this check holds.
                                Intrinsics.checkNotNull(str);
                                titles.put(num, str);
                                break updateCache;
                            }
                        }
                        // Reached when index 0 is not valid for the body or the first title is
                        // null. Storing "" stops MovieGridAdapter from requesting this id again.
                        ListDataSource fallbackCache = MovieGridAdapter.access$getCache$p(this.$movieGrid);
                        if (fallbackCache != null) {
                            Map fallbackTitles = fallbackCache.getTitlesById();
                            if (fallbackTitles != null) {
                                fallbackTitles.put(this.$traktId, "");
                            }
                        }
                    }
                }
                // The Image payload routes to MovieGridAdapter's payload bind, which rebinds the
                // cell and reloads its poster.
                this.$movieGrid.notifyItemChanged(this.$position, ExtendedInfoLevel.Image);
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Response) p1);
        return Unit.INSTANCE;
    }
}
