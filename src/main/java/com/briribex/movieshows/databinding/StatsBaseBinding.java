/*
 * Holds two TextViews, a count and a duration, as public final fields. The protected constructor
 * stores them once after forwarding the component, root and field count to ViewDataBinding;
 * WatchStatsCountBinding fills them from slots 1 and 2.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBaseBinding extends ViewDataBinding {
  public final TextView statsCount;

  public final TextView statsDuration;

  protected StatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                      TextView statsCount, TextView statsDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsCount = statsCount;
    this.statsDuration = statsDuration;
  }
}
