/*
 * Write and account operations against Trakt: adding to and removing from collection, history,
 * watchlist, ratings and custom lists; comment and list likes; calendars, user stats and settings;
 * and OAuth token exchange. Each method forwards one suspend call to the Trakt service and returns
 * its result. The four getRated methods use timeoutService, and every other method uses service.
 * Token methods build a post body, adding a fixed grant type for the request and refresh calls.
 * The short overloads of requestAccessToken and revokeAccessToken pass through static helpers that
 * replace the client credentials chosen by a bit mask.
 */
package com.briribex.movieshows.repository;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TimeoutApiClients;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedEpisode;
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedMovie;
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedSeason;
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedTVShow;
import com.briribex.movieshows.models.trakt.auth.AccessToken;
import com.briribex.movieshows.models.trakt.auth.PostBodyAccessToken;
import com.briribex.movieshows.models.trakt.auth.PostBodyRefreshToken;
import com.briribex.movieshows.models.trakt.auth.PostBodyRevokeToken;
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
import com.briribex.movieshows.models.trakt.stats.UserStats;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.user.UserSettings;

import java.util.List;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public final class TraktSyncRepository {
    /**
     * Client for every call except the four rated-item fetches.
     */
    private final ApiClients service;
    /**
     * Used only by getRatedEpisodes, getRatedMovies, getRatedSeasons and getRatedShows; set from
     * serviceWithIncreasedTimeOut.
     */
    private final TimeoutApiClients timeoutService;

    public TraktSyncRepository(ApiClients service, TimeoutApiClients serviceWithIncreasedTimeOut) {
        this.service = service;
        this.timeoutService = serviceWithIncreasedTimeOut;
    }

    /**
     * The body is forwarded as given; no checking happens here, so an empty or malformed list is
     * left to the service.
     */
    public final Object addToCollection(PostCollectionMediaListBody postCollectionMediaListBody, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().addToCollection(postCollectionMediaListBody, continuation);
    }

    public final Object addToHistory(PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().addToHistory(postMedia, continuation);
    }

    public final Object addToWatchlist(PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().addToWatchlist(postMedia, continuation);
    }

    /**
     * userId and listId pick the custom list; the items use the same PostMedia type as history and
     * watchlist.
     */
    public final Object addMediaToList(String userId, String listId, PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().addListItems(userId, listId, postMedia, continuation);
    }

    public final Object addRatings(PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().addRatings(postMedia, continuation);
    }

    public final Object createCustomList(String userId, PostCreateListBody postCreateListBody, Continuation<? super CustomList> continuation) {
        return this.service.getTraktService().createCustomList(userId, postCreateListBody, continuation);
    }

    public final Object deleteComment(String commentId, Continuation<? super Response<Void>> continuation) {
        // Response<Void> leaves the HTTP status to the caller, since there is no body to decode;
        // the other delete, like and unlike calls return the same type.
        return this.service.getTraktService().deleteComment(commentId, continuation);
    }

    public final Object deleteCustomList(String userId, String listId, Continuation<? super Response<Void>> continuation) {
        return this.service.getTraktService().deleteCustomList(userId, listId, continuation);
    }

    // Fills in the default client credentials for the arguments flagged in the mask.
    public static Object revokeAccessTokenWithDefaults(TraktSyncRepository traktSyncRepository, String token, String clientId, String clientSecret, Continuation continuation, int defaultsMask, Object ignored) {
        // Bit 2 replaces clientId and bit 4 replaces clientSecret. For example, the mask 6 from
        // revokeAccessToken(token, continuation) gives 6 & 2 = 2 and 6 & 4 = 4, so both nulls are
        // replaced. A mask of 0 passes every argument through, and the last parameter is never
        // read.
        if ((defaultsMask & 2) != 0) {
            clientId = "YOUR_TRAKT_CLIENT_ID";
        }
        if ((defaultsMask & 4) != 0) {
            clientSecret = "YOUR_TRAKT_CLIENT_SECRET";
        }
        // Ends in the four-argument overload, which builds the revoke body.
        return traktSyncRepository.revokeAccessToken(token, clientId, clientSecret, continuation);
    }

    public final Object editComment(String commentId, PostComment postComment, Continuation<? super Response<Void>> continuation) {
        return this.service.getTraktService().updateComment(commentId, postComment, continuation);
    }

    public final Object getLastActivities(Continuation<? super LastActivity> continuation) {
        return this.service.getTraktService().fetchLastActivity(continuation);
    }

    public final Object getMovieCalendar(String scope, String startDate, String days, Continuation<? super List<CalendarMedia>> continuation) {
        // Sends the fixed "31" after the caller's scope, startDate and days; getNewShowCalendar
        // and getShowCalendar send the same "31" and add "full".
        return this.service.getTraktService().getCalendarMyNewShowsAndPremiere(scope, startDate, days, "31", continuation);
    }

    public final Object getNewShowCalendar(String startDate, String days, Continuation<? super List<CalendarMedia>> continuation) {
        return this.service.getTraktService().getCalendarMyShows(startDate, days, "31", "full", continuation);
    }

    public final Object getRatedEpisodes(Continuation<? super List<RatedEpisode>> continuation) {
        // Like the other three rated fetches, this goes through timeoutService and forwards only
        // the continuation.
        return this.timeoutService.getTraktService().fetchSyncRatedEpisodes(continuation);
    }

    public final Object getRatedMovies(Continuation<? super List<RatedMovie>> continuation) {
        return this.timeoutService.getTraktService().fetchSyncRatedMovies(continuation);
    }

    public final Object getRatedSeasons(Continuation<? super List<RatedSeason>> continuation) {
        return this.timeoutService.getTraktService().fetchSyncRatedSeasons(continuation);
    }

    public final Object getRatedShows(Continuation<? super List<RatedTVShow>> continuation) {
        return this.timeoutService.getTraktService().fetchSyncRatedShows(continuation);
    }

    public final Object getShowCalendar(String scope, String startDate, String days, Continuation<? super List<CalendarMedia>> continuation) {
        return this.service.getTraktService().getCalendarMyMovies(scope, startDate, days, "31", "full", continuation);
    }

    public final Object getUserRatedMovies(String userId, Continuation<? super List<RatedMovie>> continuation) {
        // Sends the two fixed 1 arguments on every call; getUserRatedShows sends the same pair.
        return this.service.getTraktService().getLastUserRatedMovie(userId, 1, 1, continuation);
    }

    public final Object getUserRatedShows(String userId, Continuation<? super List<RatedTVShow>> continuation) {
        return this.service.getTraktService().getLastUserRatedShow(userId, 1, 1, continuation);
    }

    public final Object getUserSettings(Continuation<? super UserSettings> continuation) {
        return this.service.getTraktService().fetchUserSettings(continuation);
    }

    public final Object getUserStats(String userId, Continuation<? super UserStats> continuation) {
        return this.service.getTraktService().fetchUserStats(userId, continuation);
    }

    public final Object refreshAccessToken(String refreshToken, String clientId, String clientSecret, String redirectUri, Continuation<? super AccessToken> continuation) {
        // Builds the refresh body with the grant type "refresh_token". No overload here fills in
        // default credentials, so the caller must pass clientId and clientSecret.
        PostBodyRefreshToken postBodyRefreshToken = new PostBodyRefreshToken(refreshToken, clientId, clientSecret, redirectUri, "refresh_token");
        return this.service.getTraktService().refreshAccessToken(postBodyRefreshToken, continuation);
    }

    public final Object removeFromCollection(PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().removeFromCollection(postMedia, continuation);
    }

    public final Object removeFromHistory(PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().removeFromHistory(postMedia, continuation);
    }

    public final Object removeFromWatchlist(PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().removeFromWatchlist(postMedia, continuation);
    }

    public final Object removeMediaFromList(String userId, String listId, PostMedia postMedia, Continuation<? super ResponseItemsAdded> continuation) {
        return this.service.getTraktService().removeListItems(userId, listId, postMedia, continuation);
    }

    public final Object unlikeComment(String commentId, Continuation<? super Response<Void>> continuation) {
        return this.service.getTraktService().unlikeComment(commentId, continuation);
    }

    public final Object unlikeCustomList(String userId, String listId, Continuation<? super Response<Void>> continuation) {
        return this.service.getTraktService().unlikeCustomList(userId, listId, continuation);
    }

    public final Object removeRatingsForIds(Ids ids, Continuation<? super Response<Void>> continuation) {
        TraktService traktService = this.service.getTraktService();
        // Stays null when ids or its trakt id is null, and the service call is still made with a
        // null id.
        String traktId = null;
        if (ids != null) {
            Integer trakt = ids.getTrakt();
            if (trakt != null) {
                // For example, a trakt id of 12345 becomes "12345".
                traktId = trakt.toString();
            }
        }
        return traktService.hideRecommendedMovie(traktId, continuation);
    }

    public final Object removeWatchlistForIds(Ids ids, Continuation<? super Response<Void>> continuation) {
        TraktService traktService = this.service.getTraktService();
        // Same null handling and number-to-string conversion as removeRatingsForIds.
        String traktId = null;
        if (ids != null) {
            Integer trakt = ids.getTrakt();
            if (trakt != null) {
                traktId = trakt.toString();
            }
        }
        return traktService.hideRecommendedShow(traktId, continuation);
    }

    /** requestAccessToken with the default client credentials. */
    public final Object requestAccessToken(String code, String redirectUri, Continuation<? super AccessToken> continuation) {
        // Passes null for both credentials together with mask 6, so the helper replaces both
        // before the body is built.
        return requestAccessTokenWithDefaults(this, code, null, null, redirectUri, continuation, 6, null);
    }

    public final Object requestAccessToken(String code, String clientId, String clientSecret, String redirectUri, Continuation<? super AccessToken> continuation) {
        // The grant type "authorization_code" is fixed; code and redirectUri come straight from
        // the caller.
        PostBodyAccessToken postBodyAccessToken = new PostBodyAccessToken(code, clientId, clientSecret, redirectUri, "authorization_code");
        return this.service.getTraktService().requestAccessToken(postBodyAccessToken, continuation);
    }

    // Fills in the default client credentials for the arguments flagged in the mask.
    public static Object requestAccessTokenWithDefaults(TraktSyncRepository traktSyncRepository, String code, String clientId, String clientSecret, String redirectUri, Continuation continuation, int defaultsMask, Object ignored) {
        // The mask works as in revokeAccessTokenWithDefaults. code and redirectUri are never
        // replaced, and a credential whose bit is set is overwritten even when the caller passed a
        // non-null value.
        if ((defaultsMask & 2) != 0) {
            clientId = "YOUR_TRAKT_CLIENT_ID";
        }
        if ((defaultsMask & 4) != 0) {
            clientSecret = "YOUR_TRAKT_CLIENT_SECRET";
        }
        return traktSyncRepository.requestAccessToken(code, clientId, clientSecret, redirectUri, continuation);
    }

    /** revokeAccessToken with the default client credentials. */
    public final Object revokeAccessToken(String token, Continuation<? super Response<Void>> continuation) {
        // Mask 6 sets both credential bits, so the nulls passed here never reach the post body.
        return revokeAccessTokenWithDefaults(this, token, null, null, continuation, 6, null);
    }

    public final Object revokeAccessToken(String token, String clientId, String clientSecret, Continuation<? super Response<Void>> continuation) {
        // The revoke body holds only the token and the two credentials, with no grant type or
        // redirect URI.
        PostBodyRevokeToken postBodyRevokeToken = new PostBodyRevokeToken(token, clientId, clientSecret);
        return this.service.getTraktService().revokeAccessToken(postBodyRevokeToken, continuation);
    }

    public final Object likeComment(String commentId, Continuation<? super Response<Void>> continuation) {
        return this.service.getTraktService().likeComment(commentId, continuation);
    }

    public final Object likeCustomList(String userId, String listId, Continuation<? super Response<Void>> continuation) {
        return this.service.getTraktService().likeCustomList(userId, listId, continuation);
    }

    public final Object updateCustomList(String userId, String listId, PostCreateListBody postCreateListBody, Continuation<? super CustomList> continuation) {
        // Uses the same PostCreateListBody type as createCustomList, so update and create send the
        // same shape.
        return this.service.getTraktService().updateCustomList(userId, listId, postCreateListBody, continuation);
    }

    public final Object postComment(PostComment postComment, Continuation<? super CommentExtended> continuation) {
        return this.service.getTraktService().postComment(postComment, continuation);
    }

    public final Object replyToComment(String commentId, PostCommentReply postCommentReply, Continuation<? super CommentExtended> continuation) {
        // commentId picks the parent comment; the result is the newly created CommentExtended.
        return this.service.getTraktService().postCommentReply(commentId, postCommentReply, continuation);
    }
}
