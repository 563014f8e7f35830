/*
 * Applies a list of title translations to one rated-media row of a RatedMediaAdapter. On a
 * successful response for a still-valid index, the title of the first translation, if present and
 * non-null, replaces the title of the row's movie or show. Which one it replaces depends on the
 * item's content type and its type string. Whether or not a title was applied, the item is then
 * flagged as translation-fetched and the row is refreshed with the Image payload. Unsuccessful
 * responses, and indexes no longer valid in the current list, change nothing.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.paging.PagedList;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationResponseHandler2 extends Lambda implements Function1 {

    /**
     * Adapter position fixed when the handler was built; it is checked against the current list
     * only once, at the start.
     */
    final int $index;
    final RatedMediaAdapter this$0;

    TranslationResponseHandler2(int $index, RatedMediaAdapter this$0) {
        super(1);
        this.$index = $index;
        this.this$0 = this$0;
    }

    public final void handleTranslations(final retrofit2.Response<List<TraktTranslation>> it) {
        // Both conditions gate everything, including the translationFetched flag, so a failed
        // request leaves the item unflagged.
        if (it.isSuccessful() && ViewExtensionsKt.isValidIndex($index, this$0.getCurrentList())) {
            // The title is read only when isValidIndex accepts position 0 of the body; otherwise
            // the code skips straight to setting the flag.
            boolean flag5 = ViewExtensionsKt.isValidIndex(0, it.body());
            String title2 = null;
            if (flag5) {
                List<TraktTranslation> translationLsit = it.body();
                TraktTranslation translationItem = null;
                if (translationLsit != null) {
                    translationItem = (TraktTranslation) translationLsit.get(0);
                }
                if (translationItem != null) {
                    title2 = translationItem.getTitle();
                }
                // A first translation with a null title applies nothing, but the item is still
                // flagged as fetched below.
                if (title2 != null) {
                    PagedList<TraktRatedMediaExtended> mediaList = this$0.getCurrentList();
                    // Items of this content type can hold either a movie or a show
                    boolean flag6 = false;
                    if (mediaList != null) {
                        TraktRatedMediaExtended get = mediaList.get($index);
                        // Items with any other content type skip the type check and always go to
                        // the show branch at the else below.
                        if (get != null && get.getContentType() == 5612) {
                            flag6 = true;
                        }
                    }
                    if (flag6) {
                        PagedList<TraktRatedMediaExtended> mediaList2 = this$0.getCurrentList();
                        String type = null;
                        if (mediaList2 != null) {
                            TraktRatedMediaExtended traktListItem = (TraktRatedMediaExtended) mediaList2.get($index);
                            if (traktListItem != null) {
                                type = traktListItem.getType();
                            }
                        }
                        // An exact match on "movie" updates the movie; any other type string,
                        // including null, updates the show.
                        if (Intrinsics.areEqual(type, "movie")) {
                            PagedList<TraktRatedMediaExtended> mediaList3 = this$0.getCurrentList();
                            TraktItem mediaTyp = null;
                            if (mediaList3 != null) {
                                TraktRatedMediaExtended traktListItem2 = (TraktRatedMediaExtended) mediaList3.get($index);
                                if (traktListItem2 != null) {
                                    mediaTyp = traktListItem2.getMovie();
                                }
                            }
                            if (mediaTyp != null) {
                                List<TraktTranslation> translationLsit2 = it.body();
                                TraktTranslation traktTranslation = null;
                                if (translationLsit2 != null) {
                                    traktTranslation = (TraktTranslation) translationLsit2.get(0);
                                }
                                String newTitle = traktTranslation == null ? null : traktTranslation.getTitle();
                                // Cannot fail here: body() returns the same list, and title2 was
                                // already found non-null on its first element.
                                Intrinsics.checkNotNull(newTitle);
                                mediaTyp.setTitle(newTitle);
                            }
                        } else {
                            // Non-"movie" types within content type 5612 write the translated
                            // title onto the show; a null show skips the write.
                            PagedList<TraktRatedMediaExtended> mediaList4 = this$0.getCurrentList();
                            TraktItem show = null;
                            if (mediaList4 != null) {
                                TraktRatedMediaExtended traktListItem3 = (TraktRatedMediaExtended) mediaList4.get($index);

                                if (traktListItem3 != null) {
                                    show = traktListItem3.getShow();
                                }
                            }
                            if (show != null) {
                                List<TraktTranslation> translationLsit3 = it.body();
                                TraktTranslation traktTranslation = null;
                                if (translationLsit3 != null) {
                                    traktTranslation = (TraktTranslation) translationLsit3.get(0);
                                }
                                String newTitle = traktTranslation == null ? null : traktTranslation.getTitle();
                                Intrinsics.checkNotNull(newTitle);
                                show.setTitle(newTitle);
                            }
                        }
                    } else {
                        // Every other content type writes onto the show as well; if getShow()
                        // returns null, no title is changed.
                        PagedList<TraktRatedMediaExtended> mediaList5 = this$0.getCurrentList();
                        TraktItem mediaList6 = null;
                        if (mediaList5 != null) {
                            TraktRatedMediaExtended traktListItem5 = (TraktRatedMediaExtended) mediaList5.get($index);
                            if (traktListItem5 != null) {
                                mediaList6 = traktListItem5.getShow();
                            }
                        }
                        if (mediaList6 != null) {
                            List<TraktTranslation> translationLsit5 = it.body();
                            TraktTranslation traktTranslation2 = null;
                            if (translationLsit5 != null) {
                                traktTranslation2 = (TraktTranslation) translationLsit5.get(0);
                            }
                            String newTitle = traktTranslation2 == null ? null : traktTranslation2.getTitle();
                            Intrinsics.checkNotNull(newTitle);
                            mediaList6.setTitle(newTitle);
                        }
                    }
                }
            }
            // Runs for every successful response with a valid index, so an empty translation list
            // still marks the item fetched.
            PagedList<TraktRatedMediaExtended> items = this$0.getCurrentList();
            TraktRatedMediaExtended traktListItemNew = null;
            if (items != null) {
                traktListItemNew = items.get($index);
            }
            if (traktListItemNew != null) {
                traktListItemNew.setTranslationFetched(true);
            }
            // The Image payload is used for title changes too; the row is refreshed even when no
            // title was applied.
            this$0.notifyItemChanged($index, ExtendedInfoLevel.Image);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Function1 entry point: the argument must be a retrofit2 Response of a List of
        // TraktTranslation or the cast throws; the result is always Unit.
        handleTranslations((retrofit2.Response<List<TraktTranslation>>) p1);
        return Unit.INSTANCE;
    }
}
