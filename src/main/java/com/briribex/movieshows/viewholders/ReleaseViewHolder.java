/*
 * Shows one movie release as a country name and a formatted date. The views are looked up once,
 * and bindRelease refills them for each release.
 */
package com.briribex.movieshows.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease;

/**
 * Use for Movie releases
 */
public final class ReleaseViewHolder extends RecyclerView.ViewHolder {

    private TextView countryNameView;
    private TextView dateView;

    public ReleaseViewHolder(View itemView) {
        super(itemView);

        countryNameView = itemView.findViewById(R.id.country_name);
        dateView = itemView.findViewById(R.id.country_date);
        itemView.setOnClickListener(v -> onItemClick(v));
    }

    public void bindRelease(TraktRelease traktRelease) {
        // The raw country value is converted by ContentTypes.countryName and the release date by
        // DateHelper.formatSimpleDate before display.
        countryNameView.setText(ContentTypes.INSTANCE.countryName(traktRelease.getCountry()));
        dateView.setText(DateHelper.INSTANCE.formatSimpleDate(traktRelease.getRelease_date()));
    }

    private static void onItemClick(View v) {
    }
}
