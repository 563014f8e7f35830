/*
 * Six kinds of item: movie, show, season, episode, list and person.
 */
package com.briribex.movieshows.lists;

public enum MediaType {
    MOVIE,
    SHOW,
    SEASON,
    EPISODE,
    LIST,
    PERSON
}
