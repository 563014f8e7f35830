/*
 * Exposes a stats panel's heading, its ConstraintLayout and four nested StatsBaseBinding
 * instances, one for each repeated count block. The nested bindings sit beside the plain views, so
 * each block's views are reached through its own binding rather than by ID. The constructor stores
 * every field once.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWatchStatsBinding extends ViewDataBinding {
  public final StatsBaseBinding firstStatsCount;

  public final StatsBaseBinding secondStatsCount;

  public final StatsBaseBinding thirdStatsCount;

  public final StatsBaseBinding fourthStatsCount;

  public final TextView watchStatsHeading;

  public final ConstraintLayout statsRoot;

  protected FragmentWatchStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatsBaseBinding firstStatsCount, StatsBaseBinding secondStatsCount, StatsBaseBinding thirdStatsCount,
      StatsBaseBinding fourthStatsCount, TextView watchStatsHeading, ConstraintLayout statsRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstStatsCount = firstStatsCount;
    this.secondStatsCount = secondStatsCount;
    this.thirdStatsCount = thirdStatsCount;
    this.fourthStatsCount = fourthStatsCount;
    this.watchStatsHeading = watchStatsHeading;
    this.statsRoot = statsRoot;
  }
}
