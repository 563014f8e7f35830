package com.briribex.movieshows.ui.activities.trakt

import android.widget.TextView
import com.briribex.movieshows.databinding.FragmentWatchStatsBinding
import com.briribex.movieshows.databinding.ItemWatchStatsBinding
import com.briribex.movieshows.databinding.StatsBaseBinding

/*
 * The names under which UserProfileActivity reads the watch-stats sections: the included layouts
 * by their ids (layout_watch_stats_1: months_stat, days_stat, hours_stat, minutes_stat;
 * layout_watch_stats_2: count_stat), each with its value (stats_count) and label (stats_duration),
 * and each section's heading (watch_stats_heading).
 */
val FragmentWatchStatsBinding.titleText: TextView get() = watchStatsHeading
val FragmentWatchStatsBinding.monthsStat: StatsBaseBinding get() = fourthStatsCount
val FragmentWatchStatsBinding.daysStat: StatsBaseBinding get() = firstStatsCount
val FragmentWatchStatsBinding.hoursStat: StatsBaseBinding get() = secondStatsCount
val FragmentWatchStatsBinding.minutesStat: StatsBaseBinding get() = thirdStatsCount
val ItemWatchStatsBinding.titleText: TextView get() = countLabel
val ItemWatchStatsBinding.countStat: StatsBaseBinding get() = statsCount
val StatsBaseBinding.valueText: TextView get() = statsCount
val StatsBaseBinding.labelText: TextView get() = statsDuration
