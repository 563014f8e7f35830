/*
 * Item properties that a list of media items can be sorted by.
 */
package com.briribex.movieshows.sorting;

public enum SortField {
    Name,
    Year,
    Rating,
    Duration,
    Collected,
    Released,
    Listed,
    Watched,
    Updated,
    Plays,
    Rank
}
