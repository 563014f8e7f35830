/*
 * Callback receiving the note's new text content; no position is passed.
 */
package com.briribex.movieshows.base;

public interface NoteListener {
    void onNoteChanged(String content);
}
