/*
 * Sorts a list of media entries by one chosen field and returns the result as a new list. The
 * caller stores a list with setItems and picks a field and order with setSort or setSortFromCode.
 * sortedItems then maps the field to a private key extractor and hands it to one of four typed
 * helpers (Float, Integer, Long, String), each of which builds a comparator that keeps null keys
 * at the end. Each extractor tests the item's runtime type in a fixed order to reach the value,
 * either on the item itself or on a nested movie, show or media object, and turns date strings
 * into epoch milliseconds through DateHelper. The constructor also builds a coroutine context from
 * the dispatcher, job and parent context it receives.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.base.ExtendedShow;
import com.briribex.movieshows.base.SerializableItem;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.base.WatchTimestamps;
import com.briribex.movieshows.models.trakt.list.BaseHistoryMediaExtended;
import com.briribex.movieshows.models.trakt.list.BaseWatchMediaExtended;
import com.briribex.movieshows.models.trakt.list.HMovieExtended;
import com.briribex.movieshows.models.trakt.list.HShowExtended;
import com.briribex.movieshows.models.trakt.list.WMovieExtended;
import com.briribex.movieshows.models.trakt.list.WShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionBaseExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedPerson;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

public final class MediaSorter {
    /**
     * Kept exactly as passed in; the constructor also combines it into context.
     */
    private final CoroutineDispatcher dispatcher;
    private final kotlin.coroutines.CoroutineContext parentContext;
    private final CompletableJob parentJob;
    /**
     * Set once by the constructor to one of three combinations; it is not reassigned anywhere else
     * in this class.
     */
    private kotlin.coroutines.CoroutineContext context;
    /**
     * Null until setItems is called. Every sort reads it again, so a later setItems changes what
     * the next sortedItems call returns.
     */
    private List<? extends SerializableItem> items;
    /**
     * A null value is read as SortField.Name by sortedItems, so a fresh sorter sorts by title.
     */
    private SortField sortKey;
    /**
     * A null value is read as SortOrder.Ascending by each sortBy helper.
     */
    private SortOrder sortOrder;

    public MediaSorter(CoroutineDispatcher coroutineDispatcher, kotlin.coroutines.CoroutineContext parentContext, CompletableJob parentJob) {
        this.dispatcher = coroutineDispatcher;
        this.parentContext = parentContext;
        this.parentJob = parentJob;
        // Prefer dispatcher + job, then parent context + dispatcher, else the dispatcher alone
        kotlin.coroutines.CoroutineContext currCoroutineContext = parentJob == null ? null : coroutineDispatcher.plus(parentJob);
        if (currCoroutineContext == null) {
            currCoroutineContext = parentContext == null ? null : parentContext.plus(coroutineDispatcher);
            if (currCoroutineContext == null) {
                currCoroutineContext = this.dispatcher;
            }
        }
        this.context = currCoroutineContext;
    }

    // Default-argument constructor: bit 1 defaults the dispatcher, bit 4 defaults the job to null
    public MediaSorter(CoroutineDispatcher dispatcher, kotlin.coroutines.CoroutineContext parentContext, CompletableJob parentJob, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: a mask of 5 sets both bits, so Dispatchers.getDefault() replaces the dispatcher
        // argument and the job becomes null. parentContext is always passed through unchanged.
        this((mask & 1) != 0 ? Dispatchers.getDefault() : dispatcher, parentContext, (mask & 4) != 0 ? null : parentJob);
    }

    /**
     * Sorts the stored items by a Float key and returns a new list; this.items itself is not
     * reordered. Null keys end up last in both orders. For example, keys [3, null, 5] give [3, 5,
     * null] ascending and [5, 3, null] descending. sortByInt, sortByLong and sortByString follow
     * the same pattern for their key types.
     */
    private final List<SerializableItem> sortByFloat(kotlin.jvm.functions.Function1<? super SerializableItem, Float> key) {
        SortOrder order = this.sortOrder;
        if (order == null) {
            order = SortOrder.Ascending;
        }
        // Any order value other than the two handled cases falls through to the default branch and
        // throws.
        switch (order) {
            case Ascending: {
                List<? extends SerializableItem> list = this.items;
                // With no items set, this returns null, and sortedItems substitutes CollectionsKt.emptyList() for it.
                if (list == null) {
                    return null;
                }
                // nullsLast orders a null key after every non-null key, so items with no value go
                // to the end when sorting ascending.
                Comparator<Float> valueComparator = kotlin.comparisons.ComparisonsKt.nullsLast(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list, (first, second) -> valueComparator.compare(key.invoke(first), key.invoke(second)));
            }
            case Descending: {
                List<? extends SerializableItem> list2 = this.items;
                if (list2 == null) {
                    return null;
                }
                // The comparison is reversed by passing the keys as (second, first). nullsFirst is
                // used because of that swap: an item whose key is null still compares as greater
                // than one with a value, so null keys stay last in descending order too.
                Comparator<Float> valueComparator = kotlin.comparisons.ComparisonsKt.nullsFirst(kotlin.comparisons.ComparisonsKt.naturalOrder());
                // Kotlin's sortedWith is stable, so items with equal keys, including two null
                // keys, keep their input order.
                return CollectionsKt.sortedWith(list2, (first, second) -> valueComparator.compare(key.invoke(second), key.invoke(first)));
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Integer version of sortByFloat. It serves year, runtime, plays and rank. Null keys sort last
     * in either order, and a missing item list gives null.
     */
    private final List<SerializableItem> sortByInt(kotlin.jvm.functions.Function1<? super SerializableItem, Integer> key) {
        SortOrder order = this.sortOrder;
        if (order == null) {
            order = SortOrder.Ascending;
        }
        switch (order) {
            case Ascending: {
                List<? extends SerializableItem> list = this.items;
                if (list == null) {
                    return null;
                }
                Comparator<Integer> valueComparator = kotlin.comparisons.ComparisonsKt.nullsLast(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list, (first, second) -> valueComparator.compare(key.invoke(first), key.invoke(second)));
            }
            case Descending: {
                List<? extends SerializableItem> list2 = this.items;
                if (list2 == null) {
                    return null;
                }
                Comparator<Integer> valueComparator = kotlin.comparisons.ComparisonsKt.nullsFirst(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list2, (first, second) -> valueComparator.compare(key.invoke(second), key.invoke(first)));
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Long version of sortByFloat. It serves the date fields, whose keys are epoch milliseconds.
     * Null keys sort last in either order.
     */
    private final List<SerializableItem> sortByLong(kotlin.jvm.functions.Function1<? super SerializableItem, Long> key) {
        SortOrder order = this.sortOrder;
        if (order == null) {
            order = SortOrder.Ascending;
        }
        switch (order) {
            case Ascending: {
                List<? extends SerializableItem> list = this.items;
                if (list == null) {
                    return null;
                }
                Comparator<Long> valueComparator = kotlin.comparisons.ComparisonsKt.nullsLast(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list, (first, second) -> valueComparator.compare(key.invoke(first), key.invoke(second)));
            }
            case Descending: {
                List<? extends SerializableItem> list2 = this.items;
                if (list2 == null) {
                    return null;
                }
                Comparator<Long> valueComparator = kotlin.comparisons.ComparisonsKt.nullsFirst(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list2, (first, second) -> valueComparator.compare(key.invoke(second), key.invoke(first)));
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * String version of sortByFloat. It is used only for titles, which title() has already
     * lowercased.
     */
    private final List<SerializableItem> sortByString(kotlin.jvm.functions.Function1<? super SerializableItem, String> key) {
        SortOrder order = this.sortOrder;
        if (order == null) {
            order = SortOrder.Ascending;
        }
        switch (order) {
            case Ascending: {
                List<? extends SerializableItem> list = this.items;
                if (list == null) {
                    return null;
                }
                // Natural String order compares UTF-16 code units. Because title() lowercases the
                // keys, case does not affect the order, but accented and other non-ASCII letters
                // sort by code value.
                Comparator<String> valueComparator = kotlin.comparisons.ComparisonsKt.nullsLast(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list, (first, second) -> valueComparator.compare(key.invoke(first), key.invoke(second)));
            }
            case Descending: {
                List<? extends SerializableItem> list2 = this.items;
                if (list2 == null) {
                    return null;
                }
                Comparator<String> valueComparator = kotlin.comparisons.ComparisonsKt.nullsFirst(kotlin.comparisons.ComparisonsKt.naturalOrder());
                return CollectionsKt.sortedWith(list2, (first, second) -> valueComparator.compare(key.invoke(second), key.invoke(first)));
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the collected time in epoch milliseconds. For the collection, watch and history
     * types it reads getCollectedAt from the item itself. For a custom list item it reads from the
     * nested media item, and for any other ExtendedShow it reads from the item directly. Any type
     * not listed returns null, and that key sorts last.
     */
    private final Long collectedAt(SerializableItem item) {
        if (item instanceof TraktCollectionMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getCollectedAt()).getTime());
        } else if (item instanceof TraktCollectionShowExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getCollectedAt()).getTime());
        } else if (item instanceof WMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getCollectedAt()).getTime());
        } else if (item instanceof WShowExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getCollectedAt()).getTime());
        } else if (item instanceof HMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getCollectedAt()).getTime());
        } else if (item instanceof HShowExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getCollectedAt()).getTime());
        } else if (item instanceof TraktCustomListItemExtended) {
            DateHelper dateHelper = DateHelper.INSTANCE;
            TraktCustomListItemExtended traktCustomListItemExtended = (TraktCustomListItemExtended) item;
            WatchTimestamps mediaItemExtended = traktCustomListItemExtended.getMediaItemExtended();
            // A missing nested media item passes null to parseOffsetDate as is. The result then
            // depends on how DateHelper handles null.
            return Long.valueOf(dateHelper.parseOffsetDate(mediaItemExtended == null ? null : mediaItemExtended.getCollectedAt()).getTime());
        } else if (item instanceof ExtendedShow) {
            // This ExtendedShow test comes after the specific types, so it only catches items that
            // none of the earlier branches matched.
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((ExtendedShow) item).getCollectedAt()).getTime());
        } else {
            return null;
        }
    }

    /**
     * Finds the runtime string on the nested movie or show, on the custom list item's media
     * object, or on the item itself when it is an ExtendedShow, and parses it to an Integer. A
     * missing nested object or a missing string gives a null key.
     */
    private final Integer runtime(SerializableItem item) {
        String str;
        ExtendedShow runtimeProvider;
        if (item instanceof TraktCollectionMovieExtended) {
            runtimeProvider = ((TraktCollectionBaseExtended) item).getMovie();
            if (runtimeProvider == null) {
                str = null;
            } else {
                str = runtimeProvider.getRuntime();
            }
        } else if (item instanceof TraktCollectionShowExtended) {
            runtimeProvider = ((TraktCollectionBaseExtended) item).getShow();
            if (runtimeProvider == null) {
                str = null;
            } else {
                str = runtimeProvider.getRuntime();
            }
        } else if (item instanceof WMovieExtended) {
            runtimeProvider = ((WMovieExtended) item).getMovie();
            if (runtimeProvider == null) {
                str = null;
            } else {
                str = runtimeProvider.getRuntime();
            }
        } else if (item instanceof WShowExtended) {
            runtimeProvider = ((WShowExtended) item).getShow();
            if (runtimeProvider == null) {
                str = null;
            } else {
                str = runtimeProvider.getRuntime();
            }
        } else if (item instanceof HMovieExtended) {
            runtimeProvider = ((HMovieExtended) item).getMovie();
            if (runtimeProvider == null) {
                str = null;
            } else {
                str = runtimeProvider.getRuntime();
            }
        } else if (item instanceof HShowExtended) {
            runtimeProvider = ((HShowExtended) item).getShow();
            if (runtimeProvider == null) {
                str = null;
            } else {
                str = runtimeProvider.getRuntime();
            }
        } else if (item instanceof TraktCustomListItemExtended) {
            TraktCustomListItemExtended traktCustomListItemExtended = (TraktCustomListItemExtended) item;
            ExtendedShow mediaItemExtended = traktCustomListItemExtended.getMediaItemExtended();
            if (mediaItemExtended == null) {
                str = null;
            } else {
                str = mediaItemExtended.getRuntime();
            }
        } else if (!(item instanceof ExtendedShow)) {
            return null;
        } else {
            str = ((ExtendedShow) item).getRuntime();
        }
        if (str == null) {
            return null;
        }
        // toIntOrNull gives null instead of throwing on non-numeric text. For example, "120"
        // becomes 120, while "" or "2h" becomes null and that item sorts last.
        return kotlin.text.StringsKt.toIntOrNull(str);
    }

    /**
     * Returns the listed time in epoch milliseconds. Collection entries read it from the nested
     * movie or show, while the watch, history and custom list types read it from the item itself.
     * Any other type returns null.
     */
    private final Long listedAt(SerializableItem item) {
        String str;
        if (item instanceof TraktCollectionMovieExtended) {
            DateHelper dateHelper = DateHelper.INSTANCE;
            TraktCollectionBaseExtended traktCollectionBaseExtended = (TraktCollectionBaseExtended) item;
            WatchTimestamps movie = traktCollectionBaseExtended.getMovie();
            if (movie == null) {
                str = null;
            } else {
                str = movie.getListedAt();
            }
            // When the nested movie is null, null is passed to parseOffsetDate rather than
            // returning early as title() does.
            return Long.valueOf(dateHelper.parseOffsetDate(str).getTime());
        } else if (item instanceof TraktCollectionShowExtended) {
            DateHelper dateHelper2 = DateHelper.INSTANCE;
            TraktCollectionBaseExtended traktCollectionBaseExtended2 = (TraktCollectionBaseExtended) item;
            WatchTimestamps show = traktCollectionBaseExtended2.getShow();
            if (show == null) {
                str = null;
            } else {
                str = show.getListedAt();
            }
            return Long.valueOf(dateHelper2.parseOffsetDate(str).getTime());
        } else if (item instanceof WMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getListedAt()).getTime());
        } else if (item instanceof WShowExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getListedAt()).getTime());
        } else if (item instanceof HMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getListedAt()).getTime());
        } else if (item instanceof HShowExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getListedAt()).getTime());
        } else if (item instanceof TraktCustomListItemExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getListedAt()).getTime());
        } else if (item instanceof ExtendedShow) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((ExtendedShow) item).getListedAt()).getTime());
        } else {
            return null;
        }
    }

    /**
     * Builds the title key in lowercase so the Name sort ignores case. It reads the title from the
     * nested movie or show, from the custom list item's media object, or from the item itself when
     * it is a TraktItem. A missing object or a null title gives a null key, which sorts last.
     */
    private final String title(SerializableItem item) {
        String str;
        if (item instanceof TraktCollectionMovieExtended) {
            TraktItem movie = ((TraktCollectionBaseExtended) item).getMovie();
            if (movie == null) {
                str = null;
            } else {
                str = movie.getTitle();
            }
            if (str == null) {
                return null;
            }
            // Locale.ROOT keeps the lowercasing independent of the device's locale. For example,
            // "Zoo" and "apple" become "zoo" and "apple", so "apple" sorts first.
            return str.toLowerCase(Locale.ROOT);
        } else if (item instanceof TraktCollectionShowExtended) {
            TraktItem show = ((TraktCollectionBaseExtended) item).getShow();
            if (show == null) {
                str = null;
            } else {
                str = show.getTitle();
            }
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        } else if (item instanceof WMovieExtended) {
            TraktItem movie2 = ((WMovieExtended) item).getMovie();
            if (movie2 == null) {
                str = null;
            } else {
                str = movie2.getTitle();
            }
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        } else if (item instanceof WShowExtended) {
            TraktItem show2 = ((WShowExtended) item).getShow();
            if (show2 == null) {
                str = null;
            } else {
                str = show2.getTitle();
            }
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        } else if (item instanceof HMovieExtended) {
            TraktItem movie3 = ((HMovieExtended) item).getMovie();
            if (movie3 == null) {
                str = null;
            } else {
                str = movie3.getTitle();
            }
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        } else if (item instanceof HShowExtended) {
            TraktItem show3 = ((HShowExtended) item).getShow();
            if (show3 == null) {
                str = null;
            } else {
                str = show3.getTitle();
            }
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        } else if (item instanceof TraktCustomListItemExtended) {
            TraktCustomListItemExtended traktCustomListItemExtended = (TraktCustomListItemExtended) item;
            TraktItem mediaItemExtended = traktCustomListItemExtended.getMediaItemExtended();
            if (mediaItemExtended == null) {
                str = null;
            } else {
                str = mediaItemExtended.getTitle();
            }
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        } else if (!(item instanceof TraktItem)) {
            return null;
        } else {
            str = ((TraktItem) item).getTitle();
            if (str == null) {
                return null;
            }
            return str.toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Only the two history types carry a play count. Every other type gives null, so under the
     * Plays sort those items collect at the end.
     */
    private final Integer plays(SerializableItem item) {
        Integer num;
        if (item instanceof HMovieExtended) {
            // getPlays already returns an Integer, so a null count passes straight through as a
            // null key.
            num = ((BaseHistoryMediaExtended) item).getPlays();
        } else if (item instanceof HShowExtended) {
            num = ((BaseHistoryMediaExtended) item).getPlays();
        } else {
            return null;
        }
        return num;
    }

    /**
     * Only the two watch types and custom list items have a rank. Their rank is boxed with
     * Integer.valueOf; any other type gives null and sorts last.
     */
    private final Integer rank(SerializableItem item) {
        Integer valueOf;
        if (item instanceof WMovieExtended) {
            valueOf = Integer.valueOf(((BaseWatchMediaExtended) item).getRank());
        } else if (item instanceof WShowExtended) {
            valueOf = Integer.valueOf(((BaseWatchMediaExtended) item).getRank());
        } else if (item instanceof TraktCustomListItemExtended) {
            valueOf = Integer.valueOf(((TraktCustomListItemExtended) item).getRank());
        } else {
            return null;
        }
        return valueOf;
    }

    /**
     * Finds the object that holds the rating in the same way title() and year() do, and returns
     * null early when that object is missing. That way the getRating call at the end always runs
     * on a non-null provider.
     */
    private final Float rating(SerializableItem item) {
        TraktItem ratingProvider;
        if (item instanceof TraktCollectionMovieExtended) {
            ratingProvider = ((TraktCollectionBaseExtended) item).getMovie();
            if (ratingProvider == null) {
                return null;
            }
        } else if (item instanceof TraktCollectionShowExtended) {
            ratingProvider = ((TraktCollectionBaseExtended) item).getShow();
            if (ratingProvider == null) {
                return null;
            }
        } else if (item instanceof WMovieExtended) {
            ratingProvider = ((WMovieExtended) item).getMovie();
            if (ratingProvider == null) {
                return null;
            }
        } else if (item instanceof WShowExtended) {
            ratingProvider = ((WShowExtended) item).getShow();
            if (ratingProvider == null) {
                return null;
            }
        } else if (item instanceof HMovieExtended) {
            ratingProvider = ((HMovieExtended) item).getMovie();
            if (ratingProvider == null) {
                return null;
            }
        } else if (item instanceof HShowExtended) {
            ratingProvider = ((HShowExtended) item).getShow();
            if (ratingProvider == null) {
                return null;
            }
        } else if (item instanceof TraktCustomListItemExtended) {
            ratingProvider = ((TraktCustomListItemExtended) item).getMediaItemExtended();
            if (ratingProvider == null) {
                return null;
            }
        } else if (!(item instanceof TraktItem)) {
            return null;
        } else {
            ratingProvider = (TraktItem) item;
        }
        // The rating is returned as is, so a null rating from the provider also sorts last.
        return ratingProvider.getRating();
    }

    /**
     * Returns the release date in epoch milliseconds. Movie entries parse it with
     * parseLocalDateToDate and show entries with parseOffsetDate. Custom list items are handed to
     * releaseDateOf by their type string, and any type not matched gives null.
     */
    private final Long released(SerializableItem item) {
        String str;
        Date date;
        if (item instanceof TraktCollectionMovieExtended) {
            TraktCollectionBaseExtended traktCollectionBaseExtended = (TraktCollectionBaseExtended) item;
            ExtendedShow movie = traktCollectionBaseExtended.getMovie();
            if (movie == null) {
                str = null;
            } else {
                str = movie.getReleased();
            }
            // Only the collection types return null early for a null or blank release string; the
            // other branches pass the string to the parser without this check. The nested movie is
            // read a second time below for the value that is actually parsed.
            if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                return null;
            }
            DateHelper dateHelper = DateHelper.INSTANCE;
            ExtendedShow movie2 = traktCollectionBaseExtended.getMovie();
            if (movie2 == null) {
                str = null;
            } else {
                str = movie2.getReleased();
            }
            date = dateHelper.parseLocalDateToDate(str);
        } else if (item instanceof TraktCollectionShowExtended) {
            TraktCollectionBaseExtended traktCollectionBaseExtended3 = (TraktCollectionBaseExtended) item;
            ExtendedShow show = traktCollectionBaseExtended3.getShow();
            if (show == null) {
                str = null;
            } else {
                str = show.getReleased();
            }
            if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                return null;
            }
            DateHelper dateHelper2 = DateHelper.INSTANCE;
            ExtendedShow show2 = traktCollectionBaseExtended3.getShow();
            if (show2 == null) {
                str = null;
            } else {
                str = show2.getReleased();
            }
            // The collection show branch parses with parseOffsetDate, while the collection movie
            // branch above uses parseLocalDateToDate.
            date = dateHelper2.parseOffsetDate(str);
        } else if (item instanceof WMovieExtended) {
            DateHelper dateHelper3 = DateHelper.INSTANCE;
            ExtendedShow movie3 = ((WMovieExtended) item).getMovie();
            if (movie3 == null) {
                str = null;
            } else {
                str = movie3.getReleased();
            }
            date = dateHelper3.parseLocalDateToDate(str);
        } else if (item instanceof WShowExtended) {
            DateHelper dateHelper4 = DateHelper.INSTANCE;
            ExtendedShow show3 = ((WShowExtended) item).getShow();
            if (show3 == null) {
                str = null;
            } else {
                str = show3.getReleased();
            }
            date = dateHelper4.parseOffsetDate(str);
        } else if (item instanceof HMovieExtended) {
            DateHelper dateHelper5 = DateHelper.INSTANCE;
            ExtendedShow movie4 = ((HMovieExtended) item).getMovie();
            if (movie4 == null) {
                str = null;
            } else {
                str = movie4.getReleased();
            }
            date = dateHelper5.parseLocalDateToDate(str);
        } else if (item instanceof HShowExtended) {
            DateHelper dateHelper6 = DateHelper.INSTANCE;
            ExtendedShow show4 = ((HShowExtended) item).getShow();
            if (show4 == null) {
                str = null;
            } else {
                str = show4.getReleased();
            }
            date = dateHelper6.parseOffsetDate(str);
        } else if (item instanceof TraktCustomListItemExtended) {
            TraktCustomListItemExtended traktCustomListItemExtended = (TraktCustomListItemExtended) item;
            // The custom list item's own type string decides which nested object releaseDateOf
            // reads.
            return releaseDateOf(item, traktCustomListItemExtended.getType());
        } else if (!(item instanceof ExtendedShow)) {
            return null;
        } else {
            date = DateHelper.INSTANCE.parseOffsetDate(((ExtendedShow) item).getReleased());
        }
        // Each branch that reaches this point has stored a Date in date. Its getTime() gives
        // milliseconds since the epoch, and that number is the sort key.
        return Long.valueOf(date.getTime());
    }

    /**
     * Returns the updated time in epoch milliseconds. Collection entries read it from the nested
     * movie or show, and custom list items from their media object. The watch and history types
     * read it from the item itself, and so does any other ExtendedShow. Types outside these give
     * null.
     */
    private final Long updatedAt(SerializableItem item) {
        WatchTimestamps watchTimestamps;
        if (item instanceof TraktCollectionMovieExtended) {
            DateHelper dateHelper = DateHelper.INSTANCE;
            TraktCollectionBaseExtended traktCollectionBaseExtended = (TraktCollectionBaseExtended) item;
            watchTimestamps = traktCollectionBaseExtended.getMovie();
            // A null nested movie passes null to parseOffsetDate instead of returning null early.
            return Long.valueOf(dateHelper.parseOffsetDate(watchTimestamps == null ? null : watchTimestamps.getUpdatedAt()).getTime());
        } else if (item instanceof TraktCollectionShowExtended) {
            DateHelper dateHelper2 = DateHelper.INSTANCE;
            TraktCollectionBaseExtended traktCollectionBaseExtended2 = (TraktCollectionBaseExtended) item;
            watchTimestamps = traktCollectionBaseExtended2.getShow();
            return Long.valueOf(dateHelper2.parseOffsetDate(watchTimestamps == null ? null : watchTimestamps.getUpdatedAt()).getTime());
        } else if (item instanceof WMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getUpdatedAt()).getTime());
        } else {
            if (item instanceof WShowExtended) {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getUpdatedAt()).getTime());
            }
            if (item instanceof HMovieExtended) {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getUpdatedAt()).getTime());
            }
            if (item instanceof HShowExtended) {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getUpdatedAt()).getTime());
            }
            if (item instanceof TraktCustomListItemExtended) {
                DateHelper dateHelper3 = DateHelper.INSTANCE;
                TraktCustomListItemExtended traktCustomListItemExtended = (TraktCustomListItemExtended) item;
                watchTimestamps = traktCustomListItemExtended.getMediaItemExtended();
                return Long.valueOf(dateHelper3.parseOffsetDate(watchTimestamps == null ? null : watchTimestamps.getUpdatedAt()).getTime());
            } else if (!(item instanceof ExtendedShow)) {
                return null;
            } else {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((ExtendedShow) item).getUpdatedAt()).getTime());
            }
        }
    }

    /**
     * Built the same way as updatedAt but reading getWatchedAt, so the type order and null
     * handling match. The result is the watched time in epoch milliseconds.
     */
    private final Long watchedAt(SerializableItem item) {
        WatchTimestamps watchTimestamps;
        if (item instanceof TraktCollectionMovieExtended) {
            DateHelper dateHelper = DateHelper.INSTANCE;
            TraktCollectionBaseExtended traktCollectionBaseExtended = (TraktCollectionBaseExtended) item;
            watchTimestamps = traktCollectionBaseExtended.getMovie();
            return Long.valueOf(dateHelper.parseOffsetDate(watchTimestamps == null ? null : watchTimestamps.getWatchedAt()).getTime());
        } else if (item instanceof TraktCollectionShowExtended) {
            DateHelper dateHelper2 = DateHelper.INSTANCE;
            TraktCollectionBaseExtended traktCollectionBaseExtended2 = (TraktCollectionBaseExtended) item;
            watchTimestamps = traktCollectionBaseExtended2.getShow();
            return Long.valueOf(dateHelper2.parseOffsetDate(watchTimestamps == null ? null : watchTimestamps.getWatchedAt()).getTime());
        } else if (item instanceof WMovieExtended) {
            return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getWatchedAt()).getTime());
        } else {
            if (item instanceof WShowExtended) {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getWatchedAt()).getTime());
            }
            if (item instanceof HMovieExtended) {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getWatchedAt()).getTime());
            }
            if (item instanceof HShowExtended) {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((WatchTimestamps) item).getWatchedAt()).getTime());
            }
            if (item instanceof TraktCustomListItemExtended) {
                DateHelper dateHelper3 = DateHelper.INSTANCE;
                TraktCustomListItemExtended traktCustomListItemExtended = (TraktCustomListItemExtended) item;
                watchTimestamps = traktCustomListItemExtended.getMediaItemExtended();
                return Long.valueOf(dateHelper3.parseOffsetDate(watchTimestamps == null ? null : watchTimestamps.getWatchedAt()).getTime());
            } else if (!(item instanceof ExtendedShow)) {
                return null;
            } else {
                return Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(((ExtendedShow) item).getWatchedAt()).getTime());
            }
        }
    }

    /**
     * Finds the object that holds the year in the same order as rating(), and returns null when
     * the nested object is missing. An item that is not a TraktItem and matches none of the listed
     * types also gives null.
     */
    private final Integer year(SerializableItem item) {
        TraktItem yearProvider;
        if (item instanceof TraktCollectionMovieExtended) {
            yearProvider = ((TraktCollectionBaseExtended) item).getMovie();
            if (yearProvider == null) {
                return null;
            }
        } else if (item instanceof TraktCollectionShowExtended) {
            yearProvider = ((TraktCollectionBaseExtended) item).getShow();
            if (yearProvider == null) {
                return null;
            }
        } else if (item instanceof WMovieExtended) {
            yearProvider = ((WMovieExtended) item).getMovie();
            if (yearProvider == null) {
                return null;
            }
        } else if (item instanceof WShowExtended) {
            yearProvider = ((WShowExtended) item).getShow();
            if (yearProvider == null) {
                return null;
            }
        } else if (item instanceof HMovieExtended) {
            yearProvider = ((HMovieExtended) item).getMovie();
            if (yearProvider == null) {
                return null;
            }
        } else if (item instanceof HShowExtended) {
            yearProvider = ((HShowExtended) item).getShow();
            if (yearProvider == null) {
                return null;
            }
        } else if (item instanceof TraktCustomListItemExtended) {
            yearProvider = ((TraktCustomListItemExtended) item).getMediaItemExtended();
            if (yearProvider == null) {
                return null;
            }
        } else if (!(item instanceof TraktItem)) {
            return null;
        } else {
            yearProvider = (TraktItem) item;
        }
        // getYear is returned unchanged, so a null year sorts last under the Year sort.
        return yearProvider.getYear();
    }

    /**
     * Chooses a nested object by the type string str and parses its date. movie uses the movie's
     * release date with parseLocalDateToDate. show, season and episode use their release dates
     * with parseOffsetDate, and person uses the birthday with parseLocalDateToDate. Any other
     * string, including null, returns null.
     */
    private final Long releaseDateOf(SerializableItem item, String str) {
        String str2;
        Date date;
        TraktListItem traktListItemExtended;
        // An item that is not a TraktListItem leaves this null. A matching type string then passes
        // null to the parser.
        if (item instanceof TraktListItem) {
            traktListItemExtended = (TraktListItem) item;
        } else {
            traktListItemExtended = null;
        }
        // Each type constant is lowercased before the comparison, and areEqual matches exactly. So
        // str must already be lowercase: "movie" matches this branch, but "Movie" falls through to
        // the null result.
        String lowerCase = "MOVIE".toLowerCase(Locale.ROOT);
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, lowerCase)) {
            DateHelper dateHelper = DateHelper.INSTANCE;
            if (traktListItemExtended == null) {
                str2 = null;
            } else {
                ExtendedShow movie = traktListItemExtended.getMovie();
                if (movie == null) {
                    str2 = null;
                } else {
                    str2 = movie.getReleased();
                }
            }
            date = dateHelper.parseLocalDateToDate(str2);
        } else {
            String lowerCase2 = "SHOW".toLowerCase(Locale.ROOT);
            if (kotlin.jvm.internal.Intrinsics.areEqual(str, lowerCase2)) {
                DateHelper dateHelper2 = DateHelper.INSTANCE;
                if (traktListItemExtended == null) {
                    str2 = null;
                } else {
                    ExtendedShow show = traktListItemExtended.getShow();
                    if (show == null) {
                        str2 = null;
                    } else {
                        str2 = show.getReleased();
                    }
                }
                date = dateHelper2.parseOffsetDate(str2);
            } else {
                String lowerCase3 = "SEASON".toLowerCase(Locale.ROOT);
                if (kotlin.jvm.internal.Intrinsics.areEqual(str, lowerCase3)) {
                    DateHelper dateHelper3 = DateHelper.INSTANCE;
                    if (traktListItemExtended == null) {
                        str2 = null;
                    } else {
                        ExtendedShow season = traktListItemExtended.getSeason();
                        if (season == null) {
                            str2 = null;
                        } else {
                            str2 = season.getReleased();
                        }
                    }
                    date = dateHelper3.parseOffsetDate(str2);
                } else {
                    String lowerCase4 = "EPISODE".toLowerCase(Locale.ROOT);
                    if (kotlin.jvm.internal.Intrinsics.areEqual(str, lowerCase4)) {
                        DateHelper dateHelper4 = DateHelper.INSTANCE;
                        if (traktListItemExtended == null) {
                            str2 = null;
                        } else {
                            ExtendedShow episode = traktListItemExtended.getEpisode();
                            if (episode == null) {
                                str2 = null;
                            } else {
                                str2 = episode.getReleased();
                            }
                        }
                        date = dateHelper4.parseOffsetDate(str2);
                    } else {
                        String lowerCase5 = "PERSON".toLowerCase(Locale.ROOT);
                        // This is the last type checked. Any string that matches none of the five
                        // returns null, so the item sorts last.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(str, lowerCase5)) {
                            return null;
                        }
                        DateHelper dateHelper5 = DateHelper.INSTANCE;
                        if (traktListItemExtended == null) {
                            str2 = null;
                        } else {
                            TraktExtendedPerson person = traktListItemExtended.getPerson();
                            if (person == null) {
                                str2 = null;
                            } else {
                                str2 = person.getBirthday();
                            }
                        }
                        // For a person the birthday takes the place of a release date, parsed as a
                        // local date like the movie branch.
                        date = dateHelper5.parseLocalDateToDate(str2);
                    }
                }
            }
        }
        // Every branch that reaches this point has assigned date, because the only unmatched case
        // returned earlier.
        return Long.valueOf(date.getTime());
    }

    // The key extractors for the sort-key function objects of this package.
    static Long collectedKey(MediaSorter sorter, SerializableItem item) { return sorter.collectedAt(item); }
    static Long listedKey(MediaSorter sorter, SerializableItem item) { return sorter.listedAt(item); }
    static Integer playsKey(MediaSorter sorter, SerializableItem item) { return sorter.plays(item); }
    static Integer rankKey(MediaSorter sorter, SerializableItem item) { return sorter.rank(item); }
    static Float ratingKey(MediaSorter sorter, SerializableItem item) { return sorter.rating(item); }
    static Long releasedKey(MediaSorter sorter, SerializableItem item) { return sorter.released(item); }
    static Integer runtimeKey(MediaSorter sorter, SerializableItem item) { return sorter.runtime(item); }
    static String titleKey(MediaSorter sorter, SerializableItem item) { return sorter.title(item); }
    static Long updatedKey(MediaSorter sorter, SerializableItem item) { return sorter.updatedAt(item); }
    static Long watchedKey(MediaSorter sorter, SerializableItem item) { return sorter.watchedAt(item); }
    static Integer yearKey(MediaSorter sorter, SerializableItem item) { return sorter.year(item); }

    // Maps a stored sort code to a field; an order code of 5658 means ascending
    public final void setSortFromCode(int intSortKey, long longSortOrder) {
        // sortOrder2 is assigned on both branches below, so its null initial value is never
        // stored.
        SortField sortField;
        SortOrder sortOrder2 = null;
        // Only the ten listed codes select a specific field.
        switch (intSortKey) {
            case 76851:
                sortField = SortField.Year;
                break;
            case 76852:
                sortField = SortField.Collected;
                break;
            case 76853:
                sortField = SortField.Rating;
                break;
            case 76854:
                sortField = SortField.Duration;
                break;
            case 76855:
                sortField = SortField.Released;
                break;
            case 76856:
                sortField = SortField.Listed;
                break;
            case 76857:
                sortField = SortField.Rank;
                break;
            case 76858:
                sortField = SortField.Watched;
                break;
            case 76859:
                sortField = SortField.Updated;
                break;
            case 76860:
                sortField = SortField.Plays;
                break;
            // Any unrecognised sort code, including zero or a negative value, selects the Name
            // sort instead of failing.
            default:
                sortField = SortField.Name;
                break;
        }
        this.sortKey = sortField;
        // The order is decided by this single comparison, so every other value, including 0, gives
        // Descending.
        if (longSortOrder == 5658) {
            sortOrder2 = SortOrder.Ascending;
        } else {
            sortOrder2 = SortOrder.Descending;
        }
        this.sortOrder = sortOrder2;
    }

    /**
     * Either argument may be null. sortedItems then uses Name and the sortBy helpers use
     * Ascending, so setSort(null, null) sorts titles in ascending order.
     */
    public final void setSort(SortField key, SortOrder order) {
        this.sortKey = key;
        this.sortOrder = order;
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> sortedItems() {
        // Each call re-sorts the current list from the start, and no sorted result is cached
        // between calls.
        SortField sortField = this.sortKey;
        if (sortField == null) {
            sortField = SortField.Name;
        }
        // Each field is paired with its key extractor and the helper for that key type. Changing a
        // field's key type means switching to the matching sortByX as well.
        switch (sortField) {
            case Name:
                // Method references are bound to this instance, so the extractors run on this
                // sorter's own private methods.
                List<SerializableItem> result = sortByString(this::title);
                // The sortBy methods return null only when no item list is set, and that case is
                // replaced by CollectionsKt.emptyList() here.
                return result == null ? CollectionsKt.emptyList() : (List<T>) result;
            // Year and Duration both sort as Integers. Duration uses runtime(), which parses the
            // runtime string.
            case Year:
                List<SerializableItem> result2 = sortByInt(this::year);
                return result2 == null ? CollectionsKt.emptyList() : (List<T>) result2;
            case Rating:
                List<SerializableItem> result3 = sortByFloat(this::rating);
                return result3 == null ? CollectionsKt.emptyList() : (List<T>) result3;
            case Duration:
                List<SerializableItem> result4 = sortByInt(this::runtime);
                return result4 == null ? CollectionsKt.emptyList() : (List<T>) result4;
            // All five date fields sort as Long epoch milliseconds from their own extractor.
            case Collected:
                List<SerializableItem> result5 = sortByLong(this::collectedAt);
                return result5 == null ? CollectionsKt.emptyList() : (List<T>) result5;
            case Released:
                List<SerializableItem> result6 = sortByLong(this::released);
                return result6 == null ? CollectionsKt.emptyList() : (List<T>) result6;
            case Listed:
                List<SerializableItem> result7 = sortByLong(this::listedAt);
                return result7 == null ? CollectionsKt.emptyList() : (List<T>) result7;
            case Watched:
                List<SerializableItem> result8 = sortByLong(this::watchedAt);
                return result8 == null ? CollectionsKt.emptyList() : (List<T>) result8;
            case Updated:
                List<SerializableItem> result9 = sortByLong(this::updatedAt);
                return result9 == null ? CollectionsKt.emptyList() : (List<T>) result9;
            // Plays and Rank also use the Integer sorter, and each gives null keys to item types
            // that lack the field.
            case Plays:
                List<SerializableItem> result10 = sortByInt(this::plays);
                return result10 == null ? CollectionsKt.emptyList() : (List<T>) result10;
            case Rank:
                List<SerializableItem> result11 = sortByInt(this::rank);
                return result11 == null ? CollectionsKt.emptyList() : (List<T>) result11;
            // A SortField value not listed above throws here instead of returning an unsorted
            // list.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> items() {
        // The cast to List<T> is not checked at runtime, so the caller must choose a T that
        // matches the stored elements. Otherwise a ClassCastException appears only when an element
        // is read.
        List<? extends SerializableItem> list = this.items;
        // instanceof is false for null, so an unset list returns null here, unlike sortedItems,
        // which substitutes CollectionsKt.emptyList().
        if (list instanceof List) {
            return (List<T>) list;
        }
        return null;
    }

    /**
     * An unset list counts as 0 items, the same as an empty list.
     */
    public final int size() {
        List<? extends SerializableItem> list = this.items;
        return list == null ? 0 : list.size();
    }

    /**
     * Stores the reference as given. Passing null clears it: sortedItems then returns an empty
     * list, items() returns null and size() returns 0.
     */
    public final void setItems(List<? extends SerializableItem> items) {
        this.items = items;
    }
}
