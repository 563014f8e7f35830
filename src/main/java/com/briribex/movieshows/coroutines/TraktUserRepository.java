/*
 * Keeps the signed-in user's Trakt data in step between network calls and a local ObjectBox cache.
 * Most public methods wrap one helper coroutine or call object from this package in a
 * ResourceLauncher call, passing this repository so the helper can reach its state.
 * LiveData-returning methods run on the model's coroutine context and hand the caller a stream to
 * observe, while Job-returning ones run on Dispatchers.IO in the model's scope and give back only
 * a handle. The cache methods each replace a whole box with freshly mapped entities, and the find
 * and load methods read those rows back.
 */
package com.briribex.movieshows.coroutines;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.briribex.movieshows.ObjectBoxHolder;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.async.Resource;
import com.briribex.movieshows.async.ResourceLauncher;
import com.briribex.movieshows.prefs.AppPrefs;
import com.briribex.movieshows.base.WatchStats;
import com.briribex.movieshows.base.WatchTimestamps;
import com.briribex.movieshows.db.entities.user.LastActivityEntity;
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntity;
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntityInfo;
import com.briribex.movieshows.db.entities.user.UserSettingsEntity;
import com.briribex.movieshows.repository.TraktSyncRepository;
import com.briribex.movieshows.repository.WorkScheduler;
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedMovie;
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedTVShow;
import com.briribex.movieshows.models.trakt.auth.AccessToken;
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.lastActivities.LastActivity;
import com.briribex.movieshows.models.trakt.postBody.PostCollectionMediaListBody;
import com.briribex.movieshows.models.trakt.postBody.PostComment;
import com.briribex.movieshows.models.trakt.postBody.PostCommentReply;
import com.briribex.movieshows.models.trakt.postBody.PostCreateListBody;
import com.briribex.movieshows.models.trakt.postBody.PostMedia;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded;
import com.briribex.movieshows.models.trakt.stats.SeasonStats;
import com.briribex.movieshows.models.trakt.stats.UserStats;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.user.Account;
import com.briribex.movieshows.models.trakt.user.Avatar;
import com.briribex.movieshows.models.trakt.user.Connections;
import com.briribex.movieshows.models.trakt.user.SharingText;
import com.briribex.movieshows.models.trakt.user.UserExtended;
import com.briribex.movieshows.models.trakt.user.UserSettings;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.Job;

/**
 * View-model-scoped repository whose settings and stats boxes are bound once in the constructor
 * and then shared by the cache writers and the lookup methods.
 */
public final class TraktUserRepository extends com.briribex.movieshows.mediafetch.ScopedViewModel {
    /**
     * Set once by the constructor and never reassigned; it is exposed through the instance getter
     * and the static accessor.
     */
    private final TraktSyncRepository authRepository;
    /**
     * Holds the cached user settings; cacheUserSettings keeps it at no more than one row, and
     * loadSettingsEntity reads the first row back.
     */
    private final io.objectbox.Box<UserSettingsEntity> settingsBox;
    /**
     * Holds one stats row per media type after cacheUserStats runs; stays null when the BoxStore
     * was unavailable at construction, which turns the stats methods into no-ops.
     */
    private final io.objectbox.Box<UserMediaStatsEntity> statsBox;

    /**
     * The BoxStore is fetched from ObjectBoxHolder separately for each box, so either field is
     * null only if the store was null at that call; the methods that follow check each field
     * before use.
     */
    public TraktUserRepository(TraktSyncRepository authRepository) {
        this.authRepository = authRepository;
        ObjectBoxHolder holder = ObjectBoxHolder.INSTANCE;
        BoxStore store = holder.getBoxStore();
        io.objectbox.Box<UserSettingsEntity> settings1;
        if(store != null)
        {

            settings1 = store.boxFor(UserSettingsEntity.class);

        }else
        {
            settings1 = null;
        }
        this.settingsBox = settings1;

        // A second lookup of the store instead of reusing the first result; the stats box is bound
        // to whatever this call returns.
        BoxStore store1 = holder.getBoxStore();
        if(store1 != null)
        {
            io.objectbox.Box<UserMediaStatsEntity> stats = store1.boxFor(UserMediaStatsEntity.class);
            this.statsBox = stats;
        }else this.statsBox = null;

    }

    public final TraktSyncRepository getAuthRepository() {
        return this.authRepository;
    }

    // Gives the coroutine classes of this package access to the auth repository.
    public static final TraktSyncRepository getAuthRepository(TraktUserRepository repository) {
        return repository.authRepository;
    }

    // Default-argument bridge: bit 2 of the mask selects the default redirect URI.
    public static LiveData requestAccessToken$default(TraktUserRepository repository, String code, String redirectUri, int mask, Object marker) {
        return repository.requestAccessToken(code, (mask & 2) != 0 ? "exampleappoauth://callback" : redirectUri);
    }


    /**
     * Launches hideMovieRecommendationCoroutine with the given ids on the IO dispatcher in the
     * model's scope; the caller receives only the Job, so any result or failure stays inside the
     * coroutine.
     */
    public final Job removeFromWatchlist ( Ids traktID        ) {
        return ResourceLauncher.launchCoroutine$default(
                com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                null,
                c -> HideMovieRecommendationCoroutineKt.hideMovieRecommendationCoroutine(this, traktID, c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null
        );
    }
    /**
     * Same launch pattern as removeFromWatchlist but runs hideShowRecommendationCoroutine with the
     * ids; cancelling the returned Job or the model's scope stops it.
     */
    public final Job removeFromCollection( Ids traktID        ) {
        return ResourceLauncher.launchCoroutine$default(
                 com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                 null,
                 c -> HideShowRecommendationCoroutineKt.hideShowRecommendationCoroutine(this, traktID, c),
                 kotlinx.coroutines.Dispatchers.getIO(),
                 null,
                 this.getScope(),
                 9,
                 null
        );
    }

    /**
     * Replaces every cached LastActivityEntity with one row per non-null section of the response,
     * each tagged with its ContentTypes value; for example, a response with only movies and
     * episodes leaves exactly two rows.
     */
    public final void cacheLastActivities( LastActivity lastActivity, Context context) {
        // A null response returns before the preference flag or the box is touched, so the
        // previous cache stays as it was.
        if (lastActivity == null)
            return;
        // The flag is set to true before the box is checked, so it is set even when no BoxStore
        // exists and nothing gets written.
        AppPrefs.INSTANCE.setLastActivity(context, true);
        BoxStore store = ObjectBoxHolder.INSTANCE.getBoxStore();
        io.objectbox.Box lastActivityBox = null;

        io.objectbox.Box lastActivityBox1;
        if(store != null)
        {
            lastActivityBox1 = store.boxFor(LastActivityEntity.class);
            lastActivityBox = lastActivityBox1;
        }

        if(lastActivityBox != null) {
            // Cleared before the new list is built, so the table never mixes old and new
            // timestamps; if every section is null the table is simply left empty.
            lastActivityBox.removeAll();
        }
        List list = new ArrayList<>();

        // The last int argument of each entity is the mask of constructor arguments left at their defaults.
        WatchTimestamps movies = lastActivity.getMovies();
        if (movies != null)
        {
            int movieType = ContentTypes.INSTANCE.getMovieType();
            String watchedAt = movies.getWatchedAt();
            String collectedAt = movies.getCollectedAt();
            String ratedAt = movies.getRatedAt();
            String watchListedAt = movies.getWatchListedAt();
            String commentedAt = movies.getCommentedAt();
            String pausedAt = movies.getPausedAt();
            String hiddenAt = movies.getHiddenAt();
            // Argument order after the id and type is watched, collected, rated, watchlisted,
            // commented, paused, hidden, then two slots used only by lists and comments; movies
            // fill all of the first seven.
            list.add(new LastActivityEntity
                    (
                    null,
                    movieType,
                    watchedAt,
                    collectedAt,
                    ratedAt,
                    watchListedAt,
                    commentedAt,
                    pausedAt,
                    hiddenAt,
                    null,
                    null
            ));
        }
        WatchTimestamps shows = lastActivity.getShows();
        if (shows != null) {
            int showType = ContentTypes.INSTANCE.getShowType();
            String showRatedAt = shows.getRatedAt();
            String showCommentedAt = shows.getCommentedAt();
            String showWatchListedAt = shows.getWatchListedAt();
            String showHiddenAt = shows.getHiddenAt();





            // Shows keep only rated, watchlisted, commented and hidden times; the watched,
            // collected and paused slots are stored as null.
            list.add(new LastActivityEntity
                    (
                    null,
                     showType,
                    null,
                    null,
                     showRatedAt,
                     showWatchListedAt,
                     showCommentedAt,
                    null,
                     showHiddenAt,
                    null,
                    null
            ));
        }
        WatchTimestamps seasons = lastActivity.getSeasons();
        if (seasons != null) {
            int seasonType = ContentTypes.INSTANCE.getSeasonType();
            String seasonRatedAt = seasons.getRatedAt();
            String seasonCommentedAt = seasons.getCommentedAt();
            String seasonWatchList = seasons.getWatchListedAt();
            String seasonHiddenAt = seasons.getHiddenAt();


            // Seasons carry the same four timestamps as shows, in the same slots, and nothing
            // else.
            list.add(new LastActivityEntity
                    (
                    null,
                     seasonType,
                    null,
                    null,
                     seasonRatedAt,
                      seasonWatchList,
            seasonCommentedAt,
                    null,
                     seasonHiddenAt,
                    null,
                    null
            ));
        }
        WatchTimestamps episodes = lastActivity.getEpisodes();
        if (episodes != null)
        {
            int episodeType = ContentTypes.INSTANCE.getEpisodeType();
            String episodeWatchedAt = episodes.getWatchedAt();
            String episodeCollectedAt = episodes.getCollectedAt();
            String episodeRatedAt = episodes.getRatedAt();
            String episodeWatchListedAt = episodes.getWatchListedAt();
            String episodeCommentedAt = episodes.getCommentedAt();
            String episodePausedAt = episodes.getPausedAt();

            // Episodes fill watched through paused like movies, but their hidden slot and the last
            // two slots stay null.
            list.add(new LastActivityEntity
                    (
                    null,
                     episodeType,
                     episodeWatchedAt,
                     episodeCollectedAt,
                     episodeRatedAt,
                      episodeWatchListedAt,
                     episodeCommentedAt,
                     episodePausedAt,
                    null,
                    null,
                    null
            ));
        }
        WatchTimestamps comments = lastActivity.getComments();
        if (comments != null)
        {
            int commentType = ContentTypes.INSTANCE.getCommentType();
            String commentLikedAt = comments.getLikedAt();
            // A comment row holds only the liked time, which sits in the final slot; every other
            // timestamp is null.
            list.add(new LastActivityEntity
            (
            null,
             commentType,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
             commentLikedAt
            ));
        }
        WatchTimestamps lists = lastActivity.getLists();
            if(lists != null)
        {
            int listType = ContentTypes.INSTANCE.getListType();
            String listCommentedAt = lists.getCommentedAt();
            String listLikedAt = lists.getLikedAt();
                String listupdateadAt = lists.getUpdatedAt();

            // A list row stores commented in the commented slot, updated in the tenth slot and
            // liked in the eleventh, the slot that comments also use for their liked time.
            list.add(new LastActivityEntity(null,
                     listType,
                    null,
                    null,
                    null,
                    null,
                     listCommentedAt,
                    null,
                    null,
                     listupdateadAt,
                     listLikedAt));
        }
        if(lastActivityBox != null) {
            // Writes the whole list in one put call; with no store the rows are built and then
            // dropped.
            lastActivityBox.put(list);
        }
    }




    /**
     * Rebuilds the stats cache with one UserMediaStatsEntity per non-null section;
     * findStatsByMediaType depends on there being at most one row per type.
     */
    public final void cacheUserStats(UserStats stats) {
        // A null argument leaves the cached stats untouched; a non-null one whose sections are all
        // null still clears the box further down.
        if (stats == null) {
            return;
        }
        List list = new ArrayList<>();

        WatchStats movieStats = stats.getMovieStats();
        if (movieStats != null) {
            int movieType = ContentTypes.INSTANCE.getMovieType();
            int moviesCollected = movieStats.getCollected();
            int movieComments = movieStats.getComments();
            int movieMinutes = movieStats.getMinutes();
            int moviePlays = movieStats.getPlays();
            int movieRatings = movieStats.getRatings();
            int movieWatched = movieStats.getWatched();
            // Constructor order after the id is plays, watched, minutes, collected, ratings,
            // comments, then media type; movies fill every count.
            list.add(new UserMediaStatsEntity(
                    null,
                     moviePlays,
                     movieWatched,
                     movieMinutes,
                     moviesCollected,
                     movieRatings,
                     movieComments,
                     movieType
            ));
        }
        WatchStats showStats = stats.getShowStats();
        if (showStats != null) {

            int showType = ContentTypes.INSTANCE.getShowType();
            int showWatched = showStats.getWatched();
            int showsCollected = showStats.getCollected();
            int showRatings = showStats.getRatings();
            int showComments = showStats.getComments();
            // Shows store 0 for plays and minutes because those two values are not read from
            // showStats; a show row with watched 12 and collected 3 reads back plays 0 and minutes
            // 0.
            list.add(new UserMediaStatsEntity(
                    null,
                    0,
                    showWatched,
                    0,
                    showsCollected,
                    showRatings,
                    showComments,
                    showType
            ));
        }
        SeasonStats seasonStats = stats.getSeasonStats();
        if (seasonStats != null) {
            int seasonType = ContentTypes.INSTANCE.getSeasonType();
            int seasonRatings = seasonStats.getRatings();
            int seasonComments = seasonStats.getComments();
            // Seasons keep only ratings and comments, so the other four counts read back as 0.
            list.add(new UserMediaStatsEntity(
                    null,
                    0,
                    0,
                    0,
                    0,
                    seasonRatings,
                    seasonComments,
                    seasonType
            ));
        }
        WatchStats episodeStats = stats.getEpisodeStats();
        if (episodeStats != null)

        {
            int episodeType = ContentTypes.INSTANCE.getEpisodeType();
            int episodeCollected = episodeStats.getCollected();
            int episodeComment = episodeStats.getComments();
            int episodeMinutes = episodeStats.getMinutes();
            int episodePlays = episodeStats.getPlays();
            int episoderatings = episodeStats.getRatings();
            int episodeWatched = episodeStats.getWatched();
            // Episodes fill all six counts, the same as movies.
            list.add(new UserMediaStatsEntity(
                    null,
                    episodePlays,
                    episodeWatched,
                    episodeMinutes,
                    episodeCollected,
                    episoderatings,
                    episodeComment,
                    episodeType
            ));
        }
        if(this.statsBox != null) {
            // Unlike cacheLastActivities, removal happens after the list is built, just before the
            // put, so a mapping failure above leaves the old rows in place.
            this.statsBox.removeAll();
        }
        if(this.statsBox != null) {
            this.statsBox.put(list);
        }
    }

    /**
     * Runs LikeCommentCall for the comment id; the Response<Void> is reported through the returned
     * LiveData rather than returned directly.
     */
    public final LiveData<Resource<Response<Void>>> likeComment(String commentId) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new LikeCommentCall(this, commentId).invoke(c),
                2,
                null
        );
    }

    /**
     * Runs LikeListCall with the user id and list id in that order; the caller observes the
     * result.
     */
    public final LiveData<Resource<Response<Void>>> likeList(String userId, String listId) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new LikeListCall(this, userId, listId).invoke(c),
                2,
                null
        );
    }

    /**
     * Sends the comment body through PostCommentCall and exposes the created CommentExtended
     * through the LiveData.
     */
    public final LiveData<Resource<CommentExtended>> addComment(PostComment postComment) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new PostCommentCall(this, postComment).invoke(c),
                2,
                null
        );
    }

    /**
     * Passes the parent comment id together with the reply body to PostCommentReplyCall.
     */
    public final LiveData<Resource<CommentExtended>> replyToComment(String commentId, PostCommentReply postCommentReply) {

        return ResourceLauncher.launchLiveData$default(
                 ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
c -> new PostCommentReplyCall(this, commentId, postCommentReply).invoke(c),
        2,
                null
        );
    }

    /**
     * Runs PostMediaRatingsCall with the media body; the ResponseItemsAdded it produces is what
     * observers receive.
     */
    public final LiveData<Resource<ResponseItemsAdded>> addToHistory(PostMedia postMedia) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new PostMediaRatingsCall(this, postMedia).invoke(c),
        2,
                null
        );
    }

    /**
     * Runs PostMediaToHistoryCall with the media body.
     */
    public final LiveData<Resource<ResponseItemsAdded>> addToCollection(PostMedia postMedia) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new PostMediaToHistoryCall(this, postMedia).invoke(c),
        2,
                null
        );
    }

    /**
     * Runs PostMediaToWatchListCall with the media body.
     */
    public final LiveData<Resource<ResponseItemsAdded>> addToWatchlist(PostMedia postMedia) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new PostMediaToWatchListCall(this, postMedia).invoke(c),
        2,
                null
        );
    }

    /**
     * Fire-and-forget on IO; note that PostRemoveListItemAction receives traktSlug before listId,
     * the reverse of this method's own parameter order.
     */
    public final Job removeMediaFromList(String listId, String traktSlug, PostMedia postMedia) {

        return ResourceLauncher.launchCoroutine$default(
                ResourceLauncher.INSTANCE,
                null,
                c -> new PostRemoveListItemAction(this, traktSlug, listId, postMedia).invoke(c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null
        );
    }

    /**
     * Runs PostRemoveMediaFromHistoryAction with the media body and exposes its
     * ResponseItemsAdded.
     */
    public final LiveData<Resource<ResponseItemsAdded>> addRatings(PostMedia postMedia) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new PostRemoveMediaFromHistoryAction(this, postMedia).invoke(c),
        2,
                null
        );
    }

    /**
     * Runs PostRemoveMediaFromWatchListAction with the media body and exposes its
     * ResponseItemsAdded.
     */
    public final LiveData<Resource<ResponseItemsAdded>> removeRatings(PostMedia postMedia) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new PostRemoveMediaFromWatchListAction(this, postMedia).invoke(c),
        2,
                null
        );
    }

    /**
     * Only schedules background work through WorkScheduler and returns at once; none of this
     * repository's boxes are cleared here.
     */
    public final void clearSession( Context context) {


        WorkScheduler.INSTANCE.scheduleRemoveAllData(context);
    }

    /**
     * Launches RemoveCollectionItemAction on IO in the model's scope; the result is not surfaced
     * to the caller.
     */
    public final Job removeFromHistory( PostMedia postMedia        ) {



        return ResourceLauncher.launchCoroutine$default(
                com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                null,
                c -> new RemoveCollectionItemAction(this, postMedia).invoke(c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null
        );
    }

    /**
     * Launches RemoveCommentLikeAction with the list id on IO; only the Job comes back.
     */
    public final Job deleteList( String listId        ) {



        return ResourceLauncher.launchCoroutine$default(
                com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                null,
                c -> new RemoveCommentLikeAction(this, listId).invoke(c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null
        );
    }

    /**
     * Passes both ids, list id first, to RemoveListLikeCoroutine on the IO dispatcher.
     */
    public final Job unlikeList( String listId,  String commentId        ) {



        return ResourceLauncher.launchCoroutine$default(
                com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                null,
                c -> RemoveListLikeCoroutineKt.RemoveListLikeCoroutine(this, listId, commentId, c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null
        );
    }

    /**
     * Runs RevokeAccessTokenCoroutine with the given token; the Response<Void> arrives through the
     * LiveData.
     */
    public final LiveData<Resource<Response<Void>>> revokeToken(String token) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
c -> RevokeAccessTokenCoroutineKt.RevokeAccessTokenCoroutine(this, token, c),
        2, null
        );
    }

    /**
     * Hands the comment id and the new body to UpdateCommentCoroutine.
     */
    public final LiveData<Resource<Response<Void>>> updateComment(String commentId, PostComment postComment) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> UpdateCommentCoroutineKt.UpdateCommentCoroutine(this, commentId, postComment, c),
        2, null
        );
    }

    /**
     * Forwards the list id, the access token and the body to UpdateCustomListCoroutine; the
     * CustomList it yields is emitted to observers.
     */
    public final LiveData<Resource<CustomList>> createList(String listId, String accessToken, PostCreateListBody body) {

        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> UpdateCustomListCoroutineKt.UpdateCustomListCoroutine(this, listId, accessToken, body, c),
        2, null
        );
    }

    /**
     * Launches AddItemToCollectionAction with the list body on IO in the model's scope.
     */
    public final Job addToCustomList(PostCollectionMediaListBody postCollectionMediaList) {


        return ResourceLauncher.launchCoroutine$default(
                com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                null,
                c -> new AddItemToCollectionAction(this, postCollectionMediaList).invoke(c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null
        );
    }

    /**
     * Unlike removeMediaFromList, AddMediaToListAction receives listId before traktSlug, matching
     * this method's parameter order.
     */
    public final LiveData<Resource<ResponseItemsAdded>> addToList(String listId, String traktSlug, PostMedia media) {
        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> new AddMediaToListAction(this, listId, traktSlug, media).invoke(c),
                2,
                null
        );
    }

    /**
     * Flattens UserSettings into one UserSettingsEntity, turning any missing section into null
     * fields, and replaces whatever settings row was cached before.
     */
    public final void cacheUserSettings(UserSettings userSettings) {
        if (userSettings == null) {
            return;
        }

        // Each user field re-reads getUser with its own null check; when the user is null every
        // user-derived field, slug and avatar included, ends up null.
        UserExtended user = userSettings.getUser();
        String traktSlug = user == null?null:user.getUserName();
        UserExtended user1 = userSettings.getUser();
        Boolean isPrivate = user1 == null?null:Boolean.valueOf(user1.getPrivate());
        UserExtended user2 = userSettings.getUser();
        String name = user2 == null?null:user2.getName();
        UserExtended user3 = userSettings.getUser();
        Boolean vip = user3 == null?null:Boolean.valueOf(user3.getVip());
        UserExtended user4 = userSettings.getUser();
        Boolean vipEp = user4 == null?null:Boolean.valueOf(user4.getVip_ep());
        UserExtended user5 = userSettings.getUser();
        String slug = null;
            HashMap<String, String> hashMap;
        // The slug comes from the user's ids map under the key "slug"; a missing map or key leaves
        // it null.
        if(user5 != null)
        {
            hashMap = user5.getIds();
        }else
        {
            hashMap = null;
        }

        if(hashMap != null) {
            slug = hashMap.get("slug");
        }
        UserExtended user6 = userSettings.getUser();
        String joined_at = user6 == null?null:user6.getJoined_at();
        UserExtended user7 = userSettings.getUser();
        String location = user7 == null?null:user7.getLocation();
        UserExtended user8 = userSettings.getUser();
        String about = user8 == null?null:user8.getAbout();
        UserExtended user9 = userSettings.getUser();
        String gender = user9 == null?null:user9.getGender();
        UserExtended user10 = userSettings.getUser();
        Integer age = user10 == null?null:user10.getAge();
        UserExtended user11 = userSettings.getUser();
        Avatar images =  user11 != null
                ?user11.getImages():null;

        // Only the "full" entry of the avatar map is kept; it stays null unless both the images
        // and their avatar map exist.
        String avatarFull = null;
        if(images != null)
        {
            HashMap<String, String> map = images.getAvatar();
            if(map != null)
            {
                avatarFull = map.get("full");
            }
        }
        UserExtended user12 = userSettings.getUser();
        Boolean vipOg = user12 == null?null:Boolean.valueOf(user12.getVip_og());
        UserExtended user13 = userSettings.getUser();
        Integer years = user13 == null?null:user13.getVip_years();
        // Account fields follow the same rule; for example, a null account stores timezone, date
        // format, 24-hour flag and cover image as null while the user fields are still filled.
        Account account = userSettings.getAccount();
        String timezone = account == null?null:account.getTimezone();
        Account account1 = userSettings.getAccount();
        String dateFormat = account1 == null?null:account1.getDate_format();
        Account account2 = userSettings.getAccount();
        Boolean time24 = account2 == null?null:Boolean.valueOf(account2.getTime_24hr());
        Account account3 = userSettings.getAccount();
        String coverArt = account3 == null?null:account3.getCover_image();
        // Each connection flag is boxed to a Boolean so that a missing connections section can be
        // stored as null rather than false.
        Connections connections = userSettings.getConnections();
        Boolean isFacebook = connections == null?null:Boolean.valueOf(connections.getFacebook());
        Connections connections1 = userSettings.getConnections();
        Boolean twitter = connections1 == null?null:Boolean.valueOf(connections1.getTwitter());
        Connections connections2 = userSettings.getConnections();
        Boolean google = connections2 == null?null:Boolean.valueOf(connections2.getGoogle());
        Connections connections3 = userSettings.getConnections();
        Boolean tumbler = connections3 == null?null:Boolean.valueOf(connections3.getTumblr());
        Connections connections4 = userSettings.getConnections();
        Boolean medium = connections4 == null?null:Boolean.valueOf(connections4.getMedium());
        Connections connections5 = userSettings.getConnections();
        Boolean slack = connections5 == null?null:Boolean.valueOf(connections5.getSlack());
        SharingText sharingText = userSettings.getSharingText();
        String watching = sharingText == null?null:sharingText.getWatching();
        SharingText sharingText1 = userSettings.getSharingText();
        String watched = sharingText1 == null?null:sharingText1.getWatched();
         // Positional constructor with 27 arguments: the leading null, then user fields, account
         // fields, the six connection flags and the two sharing texts, in that order.
         UserSettingsEntity settings = new UserSettingsEntity(
                 null,
                traktSlug,
                isPrivate,
                name,
                vip,
                vipEp,
                slug,
                joined_at,
                location,
                about,
                gender,
                age,
                avatarFull,
                vipOg,
                years,
                timezone,
                dateFormat,
                time24,
                coverArt,
                isFacebook,
                twitter,
                google,
                tumbler,
                medium,
                slack,
                watching,
                watched
        );
        if(this.settingsBox != null) {
            // Clearing before the put keeps the box to a single row, which loadSettingsEntity
            // relies on when it takes the first result.
            this.settingsBox.removeAll();
        }
        if(this.settingsBox != null) {
            this.settingsBox.put(settings);
        }
    }

    /**
     * Runs CreateCustomListCoroutine with the list id and body; observers receive the CustomList.
     */
    public final LiveData<Resource<CustomList>> updateList(String listId, PostCreateListBody body) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(), null,
                c -> CreateCustomListCoroutineKt.CreateCustomListCoroutine(this, listId, body, c),
        2, null);
    }

    /**
     * Launches DeleteCommentCoroutine with the comment id on IO; completion is visible only
     * through the Job.
     */
    public final Job deleteComment(String commentId) {


        return ResourceLauncher.launchCoroutine$default(
                com.briribex.movieshows.async.ResourceLauncher.INSTANCE,
                null,
                c -> DeleteCommentCoroutineKt.DeleteCommentCoroutine(this, commentId, c),
                kotlinx.coroutines.Dispatchers.getIO(),
                null,
                this.getScope(),
                9,
                null);
    }

    /**
     * Passes slug then commentId to DeleteCustomListCoroutine and exposes its Response<Void>.
     */
    public final LiveData<Resource<Response<Void>>> unfollowUser(String slug, String commentId) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> DeleteCustomListCoroutineKt.DeleteCustomListCoroutine(this, slug, commentId, c),
        2, null);
    }

    /**
     * Exchanges the code for an AccessToken through GetAccessTokenCoroutine; the static default
     * bridge above reaches this method with the redirect URI already resolved.
     */
    public final LiveData<Resource<AccessToken>> requestAccessToken(String code, String redirectUri) {

            return ResourceLauncher.launchLiveData$default(
                    ResourceLauncher.INSTANCE,
                    this.getCoroutineContext(),
                    null,
                    c -> GetAccessTokenCoroutineKt.GetAccessTokenCoroutine(this, code, redirectUri, c),
                    2,
                    null
            );
    }


    /**
     * Runs GetCalendarMyMoviesCoroutine with the token and the start and end dates, and emits the
     * CalendarMedia list.
     */
    public final LiveData<Resource<List<CalendarMedia>>> getCalendarShows(String token1, String startDate, String endDate) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> GetCalendarMyMoviesCoroutineKt.GetCalendarMyMoviesCoroutine(this, token1, startDate, endDate, c),
        2, null);
    }

    /**
     * Runs GetCalendarMyNewShowsCoroutine with the same three arguments.
     */
    public final LiveData<Resource<List<CalendarMedia>>> getCalendarMovies(String token1, String startDate, String endDate) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE, this.getCoroutineContext(),
                null,
                c -> GetCalendarMyNewShowsCoroutineKt.GetCalendarMyNewShowsCoroutine(this, token1, startDate, endDate, c),
        2, null);
    }

    /**
     * Takes only a start date; calendarMyShowsCoroutine receives the token and that date.
     */
    public final LiveData<Resource<List<CalendarMedia>>> getMyShows(String token1, String startDate) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> CalendarMyShowsCoroutineKt.calendarMyShowsCoroutine(this, token1, startDate, c),
        2, null);
    }
    /**
     * Passes no token; lastActivityCoroutine gets only this repository, and its LastActivity
     * result is what cacheLastActivities takes as input.
     */
    public final LiveData<Resource<LastActivity>> fetchLastActivity() {
        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
                c -> LastActivityCoroutineKt.lastActivityCoroutine(this, c),
                2, null);
    }


    /**
     * Runs lastRatedMovieCoroutine with the token and emits the RatedMovie list.
     */
    public final LiveData<Resource<List<RatedMovie>>> fetchRatedMovies(String token1) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
                c -> LastRatedMovieCoroutineKt.lastRatedMovieCoroutine(this, token1, c),
        2, null);
    }

    /**
     * Runs lastRatedShowCoroutine with the token and emits the RatedTVShow list.
     */
    public final LiveData<Resource<List<RatedTVShow>>> fetchRatedShows(String token1) {


        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
                c -> LastRatedShowCoroutineKt.lastRatedShowCoroutine(this, token1, c),
                2, null);
    }


    /**
     * Returns the cached stats row whose media type equals the argument, or null when the box is
     * missing or no row matches.
     */
    public final UserMediaStatsEntity findStatsByMediaType( int mediaType) {

        io.objectbox.Box<UserMediaStatsEntity> box = this.statsBox;
        if(box != null) {
            QueryBuilder<UserMediaStatsEntity> builder = box.query();
            if (builder != null) {
                io.objectbox.Property<UserMediaStatsEntity> property = UserMediaStatsEntityInfo.mediaTypeProperty;
                // The int is widened to long because the property filter is called with a long
                // value; a ContentTypes value such as 2 is matched as 2L.
                QueryBuilder<UserMediaStatsEntity> builder1 = builder.equal(property, (long) mediaType);
                Query<UserMediaStatsEntity> q = builder1.build();
                if (q != null) {
                    // When more than one row matches, findFirst returns the first; cacheUserStats
                    // writes at most one row per type.
                    return q.findFirst();
                }
            }
        }

        return null;
    }



        /**
         * Runs userSettingsCoroutine; its UserSettings result is the input cacheUserSettings
         * takes.
         */
        public final LiveData<Resource<UserSettings>> fetchUserSettings() {
            return ResourceLauncher.launchLiveData$default(
                    ResourceLauncher.INSTANCE,
                    this.getCoroutineContext(),
                    null,
                    c -> UserSettingsCoroutineKt.userSettingsCoroutine(this, c),
                    2,
                    null
            );
        }


    /**
     * Reads the single cached settings row, or null when the box is missing or empty, as it is
     * before cacheUserSettings has run.
     */
    public final UserSettingsEntity loadSettingsEntity() {
        io.objectbox.Box<UserSettingsEntity> box = this.settingsBox;
        if(box != null) {
            QueryBuilder<UserSettingsEntity> builder = box.query();
            if (builder != null) {
                Query<UserSettingsEntity> q = builder.build();
                if (q != null) {
                    return q.findFirst();
                }
            }
        }

        return null;
    }
    /**
     * Runs userStatsCoroutine for the given username; the UserStats it emits is what
     * cacheUserStats stores.
     */
    public final LiveData<Resource<UserStats>> fetchUserStats(String username) {
        return ResourceLauncher.launchLiveData$default(
                ResourceLauncher.INSTANCE,
                this.getCoroutineContext(),
                null,
                c -> UserStatsCoroutineKt.userStatsCoroutine(this, username, c),
                2,
                null
        );
    }
}
