/*
 * Glide request listener that hides the owning fullscreen holder's progress spinner once a load
 * finishes, whether it succeeded or failed.
 */
package com.briribex.movieshows.viewholders;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

/**
 * Used for Glide to hide the progress spinner
 */
public final class FullscreenImageListener implements RequestListener<Drawable> {

    /**
     * This is the holder whose spinner gets hidden, read through the static getProgressBar
     * accessor.
     */
    final FullscreenImageViewHolder viewHolder;

    FullscreenImageListener(FullscreenImageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ViewExtensionsKt.hide(FullscreenImageViewHolder.getProgressBar(viewHolder));
        // Returning false lets Glide carry on and update the target as usual, so the listener only
        // adds the spinner side effect.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ViewExtensionsKt.hide(FullscreenImageViewHolder.getProgressBar(viewHolder));
        return false;
    }
}
