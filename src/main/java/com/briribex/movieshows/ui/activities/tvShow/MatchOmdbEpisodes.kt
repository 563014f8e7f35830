/*
 * For every local episode, scans the OMDb list in order and stops at the first entry whose episode
 * string matches.
 */
package com.briribex.movieshows.ui.activities.tvShow

import com.briribex.movieshows.models.omdb.OMDBSeason

// Copies the IMDb rating of each OMDb episode onto the episode with the same number.
fun SeasonDetailActivity.MatchOmdbEpisodes(omdbSeason: OMDBSeason) {
    val episodeCount = episodes.size
    // The guard matters because do-while runs once before testing, which would index an empty
    // list.
    if (episodeCount > 0) {
        var index = 0
        do {
            var omdbInd = 0
            while (omdbInd < omdbSeason.episodes.size) {
                val omdbEpisode = omdbSeason.episodes[omdbInd]
                omdbInd++
                if (episodes[index].episodeNum.toString() == omdbEpisode.episode) {
                    episodes[index].imdbRatings = omdbEpisode.imdbRating
                    break
                } else continue
            }
            index++
        } while (index < episodeCount)
    }
}
