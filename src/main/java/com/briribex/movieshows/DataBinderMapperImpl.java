/*
 * Turns a layout resource id plus its inflated root view into the matching ViewDataBinding for the
 * layouts of this package. layoutIdMap converts the resource id into a compact index from 1 to 49.
 * getDataBinder switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the binding class chosen for that index. getLayoutId goes
 * the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads the one-entry InnerBrLookup table. All three tables are static, filled
 * once during class initialization and only read afterwards, so their entries must stay consistent
 * with each other.
 */
package com.briribex.movieshows;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.databinding.ActivityCollectionBindingImpl;
import com.briribex.movieshows.databinding.FragmentCommentRepliesBindingImpl;
import com.briribex.movieshows.databinding.FragmentWatchStatsBindingImpl;
import com.briribex.movieshows.databinding.ActivityMediaCommentsBindingImpl;
import com.briribex.movieshows.databinding.FragmentCustomListItemsBindingImpl;
import com.briribex.movieshows.databinding.WatchStatsBinding;
import com.briribex.movieshows.databinding.ActivityTranslatorItemBinding;
import com.briribex.movieshows.databinding.FragmentLikedBinding;
import com.briribex.movieshows.databinding.WatchStatsCountBinding;
import com.briribex.movieshows.databinding.ActivityCustomListBinding;
import com.briribex.movieshows.databinding.ActivityTvshowDetailBinding;
import com.briribex.movieshows.databinding.FragmentMovieDetailsBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding2;
import com.briribex.movieshows.databinding.ActivityCustomListItemBinding;
import com.briribex.movieshows.databinding.ActivityUserCommentsBinding;
import com.briribex.movieshows.databinding.FragmentRecyclerViewBinding2;
import com.briribex.movieshows.databinding.SingleRecyclerItemSupportBinding;
import com.briribex.movieshows.databinding.ActivityDetailBinding2;
import com.briribex.movieshows.databinding.ActivityFavBinding;
import com.briribex.movieshows.databinding.ActivityHistoryBinding;
import com.briribex.movieshows.databinding.FragmentSearchBinding;
import com.briribex.movieshows.databinding.LikedMediaItemBinding;
import com.briribex.movieshows.databinding.ActivityOpenSourceBinding;
import com.briribex.movieshows.databinding.ActivityUserProfileBinding;
import com.briribex.movieshows.databinding.ActivityTvshowDetailBinding2;
import com.briribex.movieshows.databinding.ItemMediaBinding;
import com.briribex.movieshows.databinding.ActivityPatronsBinding;
import com.briribex.movieshows.databinding.CustomNotificationsDialogBinding;
import com.briribex.movieshows.databinding.FragmentSimilarBinding;
import com.briribex.movieshows.databinding.ActivityPeopleDetailBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemDisplayDateBinding;
import com.briribex.movieshows.databinding.TraktRatingBinding;
import com.briribex.movieshows.databinding.SearchListItemBinding;
import com.briribex.movieshows.databinding.ActivityRatedBindingImpl;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBindingImpl;
import com.briribex.movieshows.databinding.MediaRatedBindingImpl;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBindingImpl;
import com.briribex.movieshows.databinding.ActivitySeasonDetailBindingImpl;
import com.briribex.movieshows.databinding.FragmentCalendarMovieBindingImpl;
import com.briribex.movieshows.databinding.MediaWatchStatusBindingImpl;
import com.briribex.movieshows.databinding.ActivitySettingsBindingImpl;
import com.briribex.movieshows.databinding.FragmentCalendarShowBindingImpl;
import com.briribex.movieshows.databinding.ActivityDetailBindingImpl;
import com.briribex.movieshows.databinding.ActivitySupportBindingImpl;
import com.briribex.movieshows.databinding.CollectionBindingImpl;
import com.briribex.movieshows.databinding.OmdbRatingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local index used to pick a binding class.
  private static final SparseIntArray layoutIdMap = new SparseIntArray(49);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
    // getDataBinder reads 0 as an unknown layout, so a layout given index 0 could never be bound.
    // The initial capacity of 49 equals the number of entries put here.
    layoutIdMap.put(R.layout.activity_about, 1);
    layoutIdMap.put(R.layout.activity_calendar, 2);
    layoutIdMap.put(R.layout.activity_custom_list, 3);
    layoutIdMap.put(R.layout.activity_custom_list_item, 4);
    layoutIdMap.put(R.layout.activity_detail, 5);
    layoutIdMap.put(R.layout.activity_liked_items, 6);
    layoutIdMap.put(R.layout.activity_open_source_licenses, 7);
    layoutIdMap.put(R.layout.activity_patrons, 8);
    layoutIdMap.put(R.layout.activity_people_detail, 9);
    layoutIdMap.put(R.layout.activity_rated_media, 10);
    layoutIdMap.put(R.layout.activity_season_detail, 11);
    layoutIdMap.put(R.layout.activity_settings, 12);
    layoutIdMap.put(R.layout.activity_support, 13);
    layoutIdMap.put(R.layout.activity_trakt_collection, 14);
    layoutIdMap.put(R.layout.activity_trakt_comments, 15);
    layoutIdMap.put(R.layout.activity_translator, 16);
    layoutIdMap.put(R.layout.activity_tvshow_detail, 17);
    layoutIdMap.put(R.layout.activity_user_comments, 18);
    layoutIdMap.put(R.layout.activity_user_history, 19);
    layoutIdMap.put(R.layout.activity_user_profile, 20);
    layoutIdMap.put(R.layout.dialog_schedule_custom_notification, 21);
    layoutIdMap.put(R.layout.fragment_calendar_movie, 22);
    layoutIdMap.put(R.layout.fragment_calendar_show, 23);
    layoutIdMap.put(R.layout.fragment_collection, 24);
    layoutIdMap.put(R.layout.fragment_comment_replies, 25);
    layoutIdMap.put(R.layout.fragment_custom_list_items, 26);
    layoutIdMap.put(R.layout.fragment_liked_media, 27);
    layoutIdMap.put(R.layout.fragment_movie_details, 28);
    layoutIdMap.put(R.layout.fragment_recycler_view, 29);
    layoutIdMap.put(R.layout.fragment_search, 30);
    layoutIdMap.put(R.layout.fragment_show_details, 31);
    layoutIdMap.put(R.layout.fragment_similar, 32);
    layoutIdMap.put(R.layout.layout_custom_trakt_ratings, 33);
    layoutIdMap.put(R.layout.layout_main_media_rated, 34);
    layoutIdMap.put(R.layout.layout_main_media_watch_status, 35);
    layoutIdMap.put(R.layout.layout_media_online_presence, 36);
    layoutIdMap.put(R.layout.layout_omdb_ratings, 37);
    layoutIdMap.put(R.layout.layout_watch_stats_1, 38);
    layoutIdMap.put(R.layout.layout_watch_stats_2, 39);
    layoutIdMap.put(R.layout.layout_watch_stats_count, 40);
    layoutIdMap.put(R.layout.single_recycler_item_display_date, 41);
    layoutIdMap.put(R.layout.single_recycler_item_episode_season, 42);
    layoutIdMap.put(R.layout.single_recycler_item_error_retry, 43);
    layoutIdMap.put(R.layout.single_recycler_item_liked_media_layout, 44);
    layoutIdMap.put(R.layout.single_recycler_item_more, 45);
    layoutIdMap.put(R.layout.single_recycler_item_progress, 46);
    layoutIdMap.put(R.layout.single_recycler_item_search_list, 47);
    layoutIdMap.put(R.layout.single_recycler_item_support, 48);
    // Each index here must equal the case label that builds its binding. Adding a layout means a
    // new entry with the next index (50), a matching case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. If an index were reused, two layouts would reach one case, and that
    // case's tag check would reject one of them.
    layoutIdMap.put(R.layout.single_recycler_item_trakt_review, 49);
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the library's
   * base-adapters mapper as this mapper's only declared dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-view lookup. For R.layout.activity_patrons the map yields 8, case 8 requires the tag
   * "layout/activity_patrons_0" and returns a new ActivityPatronsBinding. For a layout id absent
   * from the map the index is 0, the switch is skipped and null comes back. A known layout with a
   * wrong or missing tag never yields null: it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // This test alone separates known layouts from unknown ones. The tag is read only after the
    // layout is known, so an unknown layout returns null even when its view has no tag.
    if(localizedLayoutId > 0) {
      // For a known layout, a root view with no tag is treated as an error rather than a miss, so
      // no binding is constructed against an untagged view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in a return or a throw, so control never falls into the next case. Each
      // case compares its literal with equals on the tag, so a non-String tag, or a String for
      // another layout or another suffix such as "_1", fails the test. The case then throws
      // IllegalArgumentException, and string concatenation appends the received tag to the
      // message.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is "layout/" plus the layout name plus "_0". With the tag
          // "layout/activity_about_0" this returns a new ActivityAboutBindingImpl, and any other
          // tag value lands in the throw below.
          if("layout/activity_about_0".equals(tag)) {
            // The class is named in full because the binding classes for cases 1, 2 and 49 are not
            // among the imports.
            return new com.briribex.movieshows.databinding.ActivityAboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_calendar_0".equals(tag)) {
            return new com.briribex.movieshows.databinding.ActivityCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_custom_list_0".equals(tag)) {
            return new ActivityCustomListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_list is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_custom_list_item_0".equals(tag)) {
            return new ActivityCustomListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_list_item is invalid. Received: " + tag);
        }
        // The binding class for each index is fixed by this switch, not derived from the layout
        // name: activity_detail yields ActivityDetailBinding2, and the checked tag string is the
        // only link between the two.
        case  5: {
          if("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_liked_items_0".equals(tag)) {
            return new ActivityFavBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_liked_items is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_open_source_licenses_0".equals(tag)) {
            return new ActivityOpenSourceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_source_licenses is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_patrons_0".equals(tag)) {
            return new ActivityPatronsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_patrons is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_people_detail_0".equals(tag)) {
            return new ActivityPeopleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_people_detail is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_rated_media_0".equals(tag)) {
            return new ActivityRatedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rated_media is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_season_detail_0".equals(tag)) {
            return new ActivitySeasonDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_season_detail is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_support_0".equals(tag)) {
            return new ActivitySupportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/activity_trakt_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trakt_collection is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/activity_trakt_comments_0".equals(tag)) {
            return new ActivityMediaCommentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trakt_comments is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/activity_translator_0".equals(tag)) {
            return new ActivityTranslatorItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_translator is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/activity_tvshow_detail_0".equals(tag)) {
            return new ActivityTvshowDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tvshow_detail is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/activity_user_comments_0".equals(tag)) {
            return new ActivityUserCommentsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_comments is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/activity_user_history_0".equals(tag)) {
            return new ActivityHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_history is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/dialog_schedule_custom_notification_0".equals(tag)) {
            return new CustomNotificationsDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_schedule_custom_notification is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/fragment_calendar_movie_0".equals(tag)) {
            return new FragmentCalendarMovieBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_movie is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/fragment_calendar_show_0".equals(tag)) {
            return new FragmentCalendarShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_show is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/fragment_collection_0".equals(tag)) {
            return new CollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/fragment_comment_replies_0".equals(tag)) {
            return new FragmentCommentRepliesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_replies is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/fragment_custom_list_items_0".equals(tag)) {
            return new FragmentCustomListItemsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_list_items is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/fragment_liked_media_0".equals(tag)) {
            return new FragmentLikedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liked_media is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/fragment_movie_details_0".equals(tag)) {
            return new FragmentMovieDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_details is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // Here too the case sets the class: fragment_show_details yields
        // ActivityTvshowDetailBinding2, while case 17 gives activity_tvshow_detail its own
        // ActivityTvshowDetailBinding.
        case  31: {
          if("layout/fragment_show_details_0".equals(tag)) {
            return new ActivityTvshowDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_details is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/fragment_similar_0".equals(tag)) {
            return new FragmentSimilarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_similar is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/layout_custom_trakt_ratings_0".equals(tag)) {
            return new TraktRatingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_trakt_ratings is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/layout_main_media_rated_0".equals(tag)) {
            return new MediaRatedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_media_rated is invalid. Received: " + tag);
        }
        case  35: {
          if("layout/layout_main_media_watch_status_0".equals(tag)) {
            return new MediaWatchStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_media_watch_status is invalid. Received: " + tag);
        }
        // layout_media_online_presence is bound with ActivityDetailBindingImpl, a different class
        // from the ActivityDetailBinding2 built for activity_detail in case 5.
        case  36: {
          if("layout/layout_media_online_presence_0".equals(tag)) {
            return new ActivityDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_online_presence is invalid. Received: " + tag);
        }
        case  37: {
          if("layout/layout_omdb_ratings_0".equals(tag)) {
            return new OmdbRatingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_omdb_ratings is invalid. Received: " + tag);
        }
        // Index 38 builds FragmentWatchStatsBindingImpl and index 39 builds WatchStatsBinding. If
        // the two watch-stats layouts swapped indices in layoutIdMap, each would reach the other's
        // case and fail its tag check.
        case  38: {
          if("layout/layout_watch_stats_1_0".equals(tag)) {
            return new FragmentWatchStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_watch_stats_1 is invalid. Received: " + tag);
        }
        case  39: {
          if("layout/layout_watch_stats_2_0".equals(tag)) {
            return new WatchStatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_watch_stats_2 is invalid. Received: " + tag);
        }
        case  40: {
          if("layout/layout_watch_stats_count_0".equals(tag)) {
            return new WatchStatsCountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_watch_stats_count is invalid. Received: " + tag);
        }
        case  41: {
          if("layout/single_recycler_item_display_date_0".equals(tag)) {
            return new SingleRecyclerItemDisplayDateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_display_date is invalid. Received: " + tag);
        }
        case  42: {
          if("layout/single_recycler_item_episode_season_0".equals(tag)) {
            return new SingleRecyclerItemEpisodeSeasonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_episode_season is invalid. Received: " + tag);
        }
        case  43: {
          if("layout/single_recycler_item_error_retry_0".equals(tag)) {
            return new SingleRecyclerItemErrorRetryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_error_retry is invalid. Received: " + tag);
        }
        case  44: {
          if("layout/single_recycler_item_liked_media_layout_0".equals(tag)) {
            return new LikedMediaItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_liked_media_layout is invalid. Received: " + tag);
        }
        case  45: {
          if("layout/single_recycler_item_more_0".equals(tag)) {
            return new ItemMediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_more is invalid. Received: " + tag);
        }
        case  46: {
          if("layout/single_recycler_item_progress_0".equals(tag)) {
            return new SingleRecyclerItemProgressBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_progress is invalid. Received: " + tag);
        }
        case  47: {
          if("layout/single_recycler_item_search_list_0".equals(tag)) {
            return new SearchListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_search_list is invalid. Received: " + tag);
        }
        case  48: {
          if("layout/single_recycler_item_support_0".equals(tag)) {
            return new SingleRecyclerItemSupportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_support is invalid. Received: " + tag);
        }
        // This is the last case, and its index 49 is the highest one put into layoutIdMap.
        case  49: {
          if("layout/single_recycler_item_trakt_review_0".equals(tag)) {
            return new com.briribex.movieshows.databinding.CommentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_recycler_item_trakt_review is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from layoutIdMap, because every index the map
    // holds has a case that returns or throws.
    return null;
  }

  /**
   * Multi-root lookup. A null or empty array returns null before the map is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is examined. A known layout whose first view has no tag throws the
    // same RuntimeException as the single-view method.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built on this path: both a known layout with a tagged first view and an
    // unknown layout end here with null.
    return null;
  }

  /**
   * SparseArray.get returns null for a missing key, and InnerBrLookup holds only key 0. So id 0
   * gives "_all" and every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps a root tag such as "layout/activity_about_0" back to its layout id, or 0 for an unknown
   * or null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check before unboxing stops an unknown tag, such as a known layout name with suffix
    // "_1", from throwing NullPointerException. Such a tag returns 0 instead, the same value given
    // for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This nested holder's static table is built by the JVM the first time convertBrIdToString
   * touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact literal its case compares
   * against, mapped to the resource id that layoutIdMap indexes. A key spelled differently from
   * its case would let getLayoutId accept a tag that getDataBinder rejects, or the other way
   * round. Like InnerBrLookup, the table is built lazily, on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Every key ends in "_0", the only suffix getDataBinder accepts for a layout's root view.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_calendar_0", R.layout.activity_calendar);
      sKeys.put("layout/activity_custom_list_0", R.layout.activity_custom_list);
      sKeys.put("layout/activity_custom_list_item_0", R.layout.activity_custom_list_item);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_liked_items_0", R.layout.activity_liked_items);
      sKeys.put("layout/activity_open_source_licenses_0", R.layout.activity_open_source_licenses);
      sKeys.put("layout/activity_patrons_0", R.layout.activity_patrons);
      sKeys.put("layout/activity_people_detail_0", R.layout.activity_people_detail);
      sKeys.put("layout/activity_rated_media_0", R.layout.activity_rated_media);
      sKeys.put("layout/activity_season_detail_0", R.layout.activity_season_detail);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_support_0", R.layout.activity_support);
      sKeys.put("layout/activity_trakt_collection_0", R.layout.activity_trakt_collection);
      sKeys.put("layout/activity_trakt_comments_0", R.layout.activity_trakt_comments);
      sKeys.put("layout/activity_translator_0", R.layout.activity_translator);
      sKeys.put("layout/activity_tvshow_detail_0", R.layout.activity_tvshow_detail);
      sKeys.put("layout/activity_user_comments_0", R.layout.activity_user_comments);
      sKeys.put("layout/activity_user_history_0", R.layout.activity_user_history);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/dialog_schedule_custom_notification_0", R.layout.dialog_schedule_custom_notification);
      sKeys.put("layout/fragment_calendar_movie_0", R.layout.fragment_calendar_movie);
      sKeys.put("layout/fragment_calendar_show_0", R.layout.fragment_calendar_show);
      sKeys.put("layout/fragment_collection_0", R.layout.fragment_collection);
      sKeys.put("layout/fragment_comment_replies_0", R.layout.fragment_comment_replies);
      sKeys.put("layout/fragment_custom_list_items_0", R.layout.fragment_custom_list_items);
      sKeys.put("layout/fragment_liked_media_0", R.layout.fragment_liked_media);
      sKeys.put("layout/fragment_movie_details_0", R.layout.fragment_movie_details);
      sKeys.put("layout/fragment_recycler_view_0", R.layout.fragment_recycler_view);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_show_details_0", R.layout.fragment_show_details);
      sKeys.put("layout/fragment_similar_0", R.layout.fragment_similar);
      sKeys.put("layout/layout_custom_trakt_ratings_0", R.layout.layout_custom_trakt_ratings);
      sKeys.put("layout/layout_main_media_rated_0", R.layout.layout_main_media_rated);
      sKeys.put("layout/layout_main_media_watch_status_0", R.layout.layout_main_media_watch_status);
      sKeys.put("layout/layout_media_online_presence_0", R.layout.layout_media_online_presence);
      sKeys.put("layout/layout_omdb_ratings_0", R.layout.layout_omdb_ratings);
      sKeys.put("layout/layout_watch_stats_1_0", R.layout.layout_watch_stats_1);
      sKeys.put("layout/layout_watch_stats_2_0", R.layout.layout_watch_stats_2);
      sKeys.put("layout/layout_watch_stats_count_0", R.layout.layout_watch_stats_count);
      sKeys.put("layout/single_recycler_item_display_date_0", R.layout.single_recycler_item_display_date);
      sKeys.put("layout/single_recycler_item_episode_season_0", R.layout.single_recycler_item_episode_season);
      sKeys.put("layout/single_recycler_item_error_retry_0", R.layout.single_recycler_item_error_retry);
      sKeys.put("layout/single_recycler_item_liked_media_layout_0", R.layout.single_recycler_item_liked_media_layout);
      sKeys.put("layout/single_recycler_item_more_0", R.layout.single_recycler_item_more);
      sKeys.put("layout/single_recycler_item_progress_0", R.layout.single_recycler_item_progress);
      sKeys.put("layout/single_recycler_item_search_list_0", R.layout.single_recycler_item_search_list);
      sKeys.put("layout/single_recycler_item_support_0", R.layout.single_recycler_item_support);
      // The 49 entries match the 49 indices of layoutIdMap and the capacity given to this HashMap.
      sKeys.put("layout/single_recycler_item_trakt_review_0", R.layout.single_recycler_item_trakt_review);
    }
  }
}
