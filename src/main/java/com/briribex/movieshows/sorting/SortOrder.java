/*
 * Direction a sort runs in, smallest-first or largest-first.
 */
package com.briribex.movieshows.sorting;

public enum SortOrder {
    Ascending,
    Descending
}
