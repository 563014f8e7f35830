/*
 * Message listener that also takes a separate informational string through onInfo.
 */
package com.briribex.movieshows.base;

public interface InfoCallback extends MessageCallback {
    void onInfo(String info);
}
