/*
 * Inflates each layout in a fixed table through DataBindingUtil under the app theme and checks
 * that the result is exactly the binding class paired with it. The single test walks the table row
 * by row and labels every assertion with the layout's resource entry name, so a failure names its
 * layout. For each binding, a reflective walk then asserts that every public instance field typed
 * as a View is non-null. It also recurses into every public field typed as a nested
 * ViewDataBinding, adding each field name to the message path.
 */
package com.briribex.movieshows.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout that has a binding class inflates through DataBindingUtil, which reaches the app's
 * DataBinderMapperImpl, into that class, and every view and included binding it exposes is found.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /**
     * Pairs each layout resource with the exact binding class DataBindingUtil must return for it.
     * The check uses equals, so a subclass or superclass of the listed class fails. Element 0 of a
     * row must be an Integer layout id and element 1 a Class, because the test casts and compares
     * them as such.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_about, ActivityAboutBindingImpl.class},
            {R.layout.activity_calendar, ActivityCalendarBinding.class},
            {R.layout.activity_custom_list, ActivityCustomListBinding.class},
            {R.layout.activity_custom_list_item, ActivityCustomListItemBinding.class},
            {R.layout.activity_detail, ActivityDetailBinding2.class},
            {R.layout.activity_liked_items, ActivityFavBinding.class},
            {R.layout.activity_open_source_licenses, ActivityOpenSourceBinding.class},
            {R.layout.activity_patrons, ActivityPatronsBinding.class},
            {R.layout.activity_people_detail, ActivityPeopleDetailBinding.class},
            {R.layout.activity_rated_media, ActivityRatedBindingImpl.class},
            {R.layout.activity_season_detail, ActivitySeasonDetailBindingImpl.class},
            {R.layout.activity_settings, ActivitySettingsBindingImpl.class},
            {R.layout.activity_support, ActivitySupportBindingImpl.class},
            {R.layout.activity_trakt_collection, ActivityCollectionBindingImpl.class},
            {R.layout.activity_trakt_comments, ActivityMediaCommentsBindingImpl.class},
            {R.layout.activity_translator, ActivityTranslatorItemBinding.class},
            {R.layout.activity_tvshow_detail, ActivityTvshowDetailBinding.class},
            {R.layout.activity_user_comments, ActivityUserCommentsBinding.class},
            {R.layout.activity_user_history, ActivityHistoryBinding.class},
            {R.layout.activity_user_profile, ActivityUserProfileBinding.class},
            {R.layout.dialog_schedule_custom_notification, CustomNotificationsDialogBinding.class},
            {R.layout.fragment_calendar_movie, FragmentCalendarMovieBindingImpl.class},
            {R.layout.fragment_calendar_show, FragmentCalendarShowBindingImpl.class},
            {R.layout.fragment_collection, CollectionBindingImpl.class},
            {R.layout.fragment_comment_replies, FragmentCommentRepliesBindingImpl.class},
            {R.layout.fragment_custom_list_items, FragmentCustomListItemsBindingImpl.class},
            {R.layout.fragment_liked_media, FragmentLikedBinding.class},
            {R.layout.fragment_movie_details, FragmentMovieDetailsBinding.class},
            {R.layout.fragment_recycler_view, FragmentRecyclerViewBinding2.class},
            {R.layout.fragment_search, FragmentSearchBinding.class},
            {R.layout.fragment_show_details, ActivityTvshowDetailBinding2.class},
            {R.layout.fragment_similar, FragmentSimilarBinding.class},
            {R.layout.layout_custom_trakt_ratings, TraktRatingBinding.class},
            {R.layout.layout_main_media_rated, MediaRatedBindingImpl.class},
            {R.layout.layout_main_media_watch_status, MediaWatchStatusBindingImpl.class},
            {R.layout.layout_media_online_presence, ActivityDetailBindingImpl.class},
            {R.layout.layout_omdb_ratings, OmdbRatingsBindingImpl.class},
            {R.layout.layout_watch_stats_1, FragmentWatchStatsBindingImpl.class},
            {R.layout.layout_watch_stats_2, WatchStatsBinding.class},
            {R.layout.layout_watch_stats_count, WatchStatsCountBinding.class},
            {R.layout.single_recycler_item_display_date, SingleRecyclerItemDisplayDateBinding.class},
            {R.layout.single_recycler_item_episode_season, SingleRecyclerItemEpisodeSeasonBindingImpl.class},
            {R.layout.single_recycler_item_error_retry, SingleRecyclerItemErrorRetryBindingImpl.class},
            {R.layout.single_recycler_item_liked_media_layout, LikedMediaItemBinding.class},
            {R.layout.single_recycler_item_more, ItemMediaBinding.class},
            {R.layout.single_recycler_item_progress, SingleRecyclerItemProgressBinding2.class},
            {R.layout.single_recycler_item_search_list, SearchListItemBinding.class},
            {R.layout.single_recycler_item_support, SingleRecyclerItemSupportBinding.class},
            {R.layout.single_recycler_item_trakt_review, CommentItemBinding.class},
    };

    @Test
    public void everyBoundLayoutInflatesIntoItsBindingWithEachViewFound() throws Exception {
        // The app theme is applied to the inflating context so that attributes the layouts take
        // from the theme resolve as they do in the app. The bare application context would not
        // carry that theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A parent is passed with attachToParent false, so each root's layout parameters are
        // generated from the parent without adding the view to it. Because nothing is ever
        // attached, one parent serves every row.
        FrameLayout parent = new FrameLayout(context);
        for (Object[] row : LAYOUTS) {
            int layout = (Integer) row[0];
            // The entry name, such as activity_about, labels every assertion for this row.
            String name = context.getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
            // A null result means the mapper returned no binding for this layout id.
            assertNotNull(name, binding);
            assertEquals(name, row[1], binding.getClass());
            assertViewsFound(name, binding);
        }
    }

    /** Checks each public view or nested binding field of the binding's class chain. */
    private static void assertViewsFound(String name, ViewDataBinding binding) throws Exception {
        // Walks from the concrete class up through its superclasses and stops before
        // ViewDataBinding. Fields declared on a generated base class and on its subclass are both
        // checked, while ViewDataBinding's own fields are not. Every binding extends
        // ViewDataBinding, so the loop ends.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only public instance fields are inspected, because static fields belong to no
                // binding instance.
                if (!Modifier.isPublic(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) continue;
                Object value = field.get(binding);
                // Fields of any other type, such as bound variables, are not checked.
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), value);
                } else if (ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), value);
                    // The recursion extends the message path. A binding field x that holds a view
                    // field y, under layout activity_about, reports as activity_about.x.y.
                    assertViewsFound(name + "." + field.getName(), (ViewDataBinding) value);
                }
            }
        }
    }
}
