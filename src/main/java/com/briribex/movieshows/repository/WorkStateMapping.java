/*
 * Lookup table that maps each WorkInfo.State to a fixed case number from 1 to 6, indexed by
 * ordinal, so a switch can branch on it.
 */
package com.briribex.movieshows.repository;

import androidx.work.WorkInfo;

public abstract class WorkStateMapping {
    // Maps WorkInfo.State ordinals to switch case indices.
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        // Sized by values().length so every ordinal fits; a state with no entry would read 0.
        int[] mapping = new int[WorkInfo.State.values().length];
        mapping[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        mapping[WorkInfo.State.RUNNING.ordinal()] = 2;
        mapping[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        mapping[WorkInfo.State.FAILED.ordinal()] = 4;
        mapping[WorkInfo.State.CANCELLED.ordinal()] = 5;
        mapping[WorkInfo.State.BLOCKED.ordinal()] = 6;
        $SwitchMap$androidx$work$WorkInfo$State = mapping;
    }
}
