/*
 * Holds one stats entry: a nested StatsBaseBinding for the count, a label TextView and the root
 * ConstraintLayout, each stored once by the constructor in a public final field.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWatchStatsBinding extends ViewDataBinding {
  public final StatsBaseBinding statsCount;

  public final TextView countLabel;

  public final ConstraintLayout countRoot;

  protected ItemWatchStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatsBaseBinding statsCount, TextView countLabel, ConstraintLayout countRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsCount = statsCount;
    this.countLabel = countLabel;
    this.countRoot = countRoot;
  }
}
