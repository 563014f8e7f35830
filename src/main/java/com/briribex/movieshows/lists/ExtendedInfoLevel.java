package com.briribex.movieshows.lists;

/**
 * Enum specifying different levels of information.
 */
public enum ExtendedInfoLevel {
    /**
     * Plain constants. Nothing here ranks one level above another.
     */
    Full,
    Image,
    WatchStatus,
    Progress
}
