package com.briribex.movieshows.ui.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;

/**
 * ViewHolder for the loading indicator in RecyclerViews, holds the progressBar and an error TextView
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    private TextView errorView;
    private ProgressBar progressBar;

    /**
     * Only looks up the error view and the progress bar. This class never changes their text or
     * visibility.
     */
    public LoadingViewHolder(View itemView) {
        super(itemView);
        errorView = itemView.findViewById(R.id.mErrorView);
        progressBar = itemView.findViewById(R.id.mProgress);
    }

}
