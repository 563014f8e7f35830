/*
 * Three sync states: running, success and failed.
 */
package com.briribex.movieshows.lists;

public enum SyncState {
    RUNNING,
    SUCCESS,
    FAILED
}
