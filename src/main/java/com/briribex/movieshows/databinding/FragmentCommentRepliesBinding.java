/*
 * Gives typed handles to the views of a replies panel: add and close image buttons, a card, a
 * swipe-to-refresh RecyclerView for replies, and an error panel with message text, empty-state
 * text and a retry button. Each handle is a public final field that the constructor stores once,
 * in the order its parameters list them.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentCommentRepliesBinding extends ViewDataBinding {
  public final ImageButton addCommentButton;

  public final ImageButton closeReplyButton;

  /**
   * The subclass fills commentsCard from the view with ID comments_toolbar.
   */
  public final CardView commentsCard;

  public final TextView errorText;

  public final RecyclerView repliesRecycler;

  public final SwipeRefreshLayout repliesSwipeRefresh;

  public final ConstraintLayout layoutErrorViewRoot;

  public final TextView noContentView;

  public final Button retryButton;

  /**
   * A subclass must pass views in this parameter order; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected FragmentCommentRepliesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addCommentButton, ImageButton closeReplyButton, CardView commentsCard, TextView errorText,
      RecyclerView repliesRecycler, SwipeRefreshLayout repliesSwipeRefresh, ConstraintLayout layoutErrorViewRoot,
      TextView noContentView, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommentButton = addCommentButton;
    this.closeReplyButton = closeReplyButton;
    this.commentsCard = commentsCard;
    this.errorText = errorText;
    this.repliesRecycler = repliesRecycler;
    this.repliesSwipeRefresh = repliesSwipeRefresh;
    this.layoutErrorViewRoot = layoutErrorViewRoot;
    this.noContentView = noContentView;
    this.retryButton = retryButton;
  }
}
