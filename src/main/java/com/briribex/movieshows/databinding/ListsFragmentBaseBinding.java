/*
 * Abstract holder for a long layout of cards with titles and RecyclerViews, several progress bars,
 * numbered rows plus an extra row, loading, empty and error views with a retry card, and two
 * nested bindings for ratings and links sections. The protected constructor passes the component,
 * root and observed-field count to ViewDataBinding. It then stores each view or nested binding
 * once in a final field. No other behaviour lives here.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListsFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView topCard;

  @NonNull
  public final RecyclerView activityDetailGenresRv;

  @NonNull
  public final CardView middleCard;

  @NonNull
  public final ProgressBar activityDetailShowCrewProgressBar;

  @NonNull
  public final RecyclerView middleList;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final ProgressBar activityDetailShowTrailerProgressBar;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ProgressBar activityShowDetailCastProgressBar;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final TextView sectionTitleOne;

  @NonNull
  public final TextView sectionTitleTwo;

  @NonNull
  public final TextView sectionTitleThree;

  @NonNull
  public final TextView sectionTitleFour;

  @NonNull
  public final CardView footerCard;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  /**
   * The numbered rows and extraRow are LinearLayouts, so callers can add or remove children on
   * them directly.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  /**
   * emptyText, errorLayout with errorText, retryLabel and retryCard, and loadingText are separate
   * views. This class holds no state logic, so a caller switching between loading, empty and error
   * states must set each view's visibility itself.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * errorLayout and activityTvshowDetailNestedConstraintLayout share the ConstraintLayout type,
   * and the retry and extra cards share CardView with the other cards. Only argument position
   * tells these apart.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout activityTvshowDetailNestedConstraintLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView retryLabel;

  @NonNull
  public final CardView retryCard;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar activityTvshowDetailProgressView;

  @NonNull
  public final TextView footerNote;

  @NonNull
  public final CardView extraCardOne;

  @NonNull
  public final CardView extraCardTwo;

  @NonNull
  public final ProgressBar cardInfoProgress;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final FrameLayout extraFrame;

  /**
   * headerSection and listSection are nested bindings, so their inner views are reached through
   * these objects, not through fields here.
   */
  @NonNull
  public final OmdbRatingsBinding headerSection;

  @NonNull
  public final OmdbLinksBinding listSection;

  @NonNull
  public final TextView extraTitle;

  /**
   * A subclass must pass arguments in this exact order. Runs of same-typed neighbours (TextViews,
   * RecyclerViews, CardViews, ProgressBars) mean a swapped pair still compiles but wires views to
   * the wrong fields.
   */
  protected ListsFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView topCard, RecyclerView activityDetailGenresRv, CardView middleCard, ProgressBar activityDetailShowCrewProgressBar,
      RecyclerView middleList, TextView middleTitle, ProgressBar activityDetailShowTrailerProgressBar,
      RecyclerView bottomList, CardView bottomCard, TextView bottomTitle,
      ProgressBar activityShowDetailCastProgressBar, RecyclerView thirdList, TextView sectionTitleOne,
      TextView sectionTitleTwo, TextView sectionTitleThree, TextView sectionTitleFour,
      CardView footerCard, TextView footerTitle, TextView footerSubtitle, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, TextView emptyText,
      ConstraintLayout errorLayout, ConstraintLayout activityTvshowDetailNestedConstraintLayout, TextView errorText,
      TextView retryLabel, CardView retryCard, TextView loadingText, ProgressBar activityTvshowDetailProgressView,
      TextView footerNote, CardView extraCardOne, CardView extraCardTwo, ProgressBar cardInfoProgress,
      LinearLayout extraRow, FrameLayout extraFrame, OmdbRatingsBinding headerSection,
      OmdbLinksBinding listSection, TextView extraTitle) {
    // ViewDataBinding receives the component, root view and observed-field count first, as Java
    // requires. The assignments below run in declaration order and do not depend on each other.
    super(_bindingComponent, _root, _localFieldCount);
    this.topCard = topCard;
    this.activityDetailGenresRv = activityDetailGenresRv;
    this.middleCard = middleCard;
    this.activityDetailShowCrewProgressBar = activityDetailShowCrewProgressBar;
    this.middleList = middleList;
    this.middleTitle = middleTitle;
    this.activityDetailShowTrailerProgressBar = activityDetailShowTrailerProgressBar;
    this.bottomList = bottomList;
    this.bottomCard = bottomCard;
    this.bottomTitle = bottomTitle;
    this.activityShowDetailCastProgressBar = activityShowDetailCastProgressBar;
    this.thirdList = thirdList;
    this.sectionTitleOne = sectionTitleOne;
    this.sectionTitleTwo = sectionTitleTwo;
    this.sectionTitleThree = sectionTitleThree;
    this.sectionTitleFour = sectionTitleFour;
    this.footerCard = footerCard;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.emptyText = emptyText;
    this.errorLayout = errorLayout;
    this.activityTvshowDetailNestedConstraintLayout = activityTvshowDetailNestedConstraintLayout;
    this.errorText = errorText;
    this.retryLabel = retryLabel;
    this.retryCard = retryCard;
    this.loadingText = loadingText;
    this.activityTvshowDetailProgressView = activityTvshowDetailProgressView;
    this.footerNote = footerNote;
    this.extraCardOne = extraCardOne;
    this.extraCardTwo = extraCardTwo;
    this.cardInfoProgress = cardInfoProgress;
    this.extraRow = extraRow;
    this.extraFrame = extraFrame;
    this.headerSection = headerSection;
    this.listSection = listSection;
    this.extraTitle = extraTitle;
  }
}
