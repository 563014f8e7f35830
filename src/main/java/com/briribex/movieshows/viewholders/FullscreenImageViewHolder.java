/*
 * Shows one zoomable image per page, with a spinner while it loads. loadImage makes the spinner
 * visible and starts a Glide request. That request's FullscreenImageListener hides the spinner
 * again when the request completes.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.briribex.movieshows.R;
import com.briribex.movieshows.util.MediaUtils;
import com.ortiz.touchview.TouchImageView;

/**
 * Use for displaying full screen images
 */
public final class FullscreenImageViewHolder extends RecyclerView.ViewHolder {
    private final TouchImageView fullscreenImage;
    private final ProgressBar progressBar;
    private Context context;

    public FullscreenImageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        fullscreenImage = itemView.findViewById(R.id.fullscreen_image);
        progressBar = itemView.findViewById(R.id.fullscreen_image_progress);

    }

    /**
     * Static accessor that lets FullscreenImageListener reach the private spinner.
     */
    public static ProgressBar getProgressBar(FullscreenImageViewHolder viewHolder) {
        return viewHolder.progressBar;
    }

    public void loadImage(String image) {
        // A null path returns early, leaving the spinner and image as they were.
        if (image == null)
            return;
        progressBar.setVisibility(View.VISIBLE);

        // A black placeholder fills the view and a thumbnail at 5% of full size shows first. The
        // large image then cross-fades in.
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.INSTANCE.largeImageUrl(image))
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.color.black))
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new FullscreenImageListener(this))
                .into(fullscreenImage);

    }
}
