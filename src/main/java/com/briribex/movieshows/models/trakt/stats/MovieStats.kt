/*
 * Movie watch statistics, reusing WatchStats unchanged with no extra members.
 */
package com.briribex.movieshows.models.trakt.stats

import com.briribex.movieshows.base.WatchStats

class MovieStats() : WatchStats()
