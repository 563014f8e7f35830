/*
 * Two-channel listener that takes error text and ordinary message text separately.
 */
package com.briribex.movieshows.base;

public interface MessageCallback {
    void onError(String error);

    void onMessage(String message);
}
